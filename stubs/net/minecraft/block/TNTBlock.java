// Stand-in for Minecraft's TNTBlock: set alight it is removed and explodes (the fuse is skipped).
package net.minecraft.block;

import javax.annotation.Nullable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class TNTBlock extends Block {
    public TNTBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void catchFire(BlockState state, World world, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
        if (world.field_72995_K) return;
        world.func_217377_a(pos, false);
        // The igniter is passed as the blast's source, while in Minecraft the primed TNT entity is
        // the source.
        world.func_217385_a(igniter, pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, 4.0F, Explosion.Mode.BREAK);
    }
}
