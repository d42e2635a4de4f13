// Stand-in for Minecraft's BlockMatchRuleTest.
package net.minecraft.world.gen.feature.template;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;

public class BlockMatchRuleTest extends RuleTest {
    private final Block field_214837_a;

    public BlockMatchRuleTest(Block block) {
        this.field_214837_a = block;
    }

    @Override
    public boolean func_215181_a(BlockState state, Random rand) {
        return state.func_177230_c() == field_214837_a;
    }
}
