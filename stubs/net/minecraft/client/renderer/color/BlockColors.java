// Stand-in for Minecraft's block colours: one colour provider per block.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;

public class BlockColors {
    private final Map<Block, IBlockColor> colors = new HashMap<>();

    /**
     * Providers are only stored, while vanilla also reads them through getColor.
     */
    public void func_186722_a(IBlockColor blockColor, Block... blocks) {
        for (Block block : blocks)
            colors.put(block, blockColor);
    }

}
