// Stand-in for Minecraft's Explosion: blocks within the radius go (unless the mode or context keeps them), entities within twice the radius are hurt and pushed.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

public class Explosion {
    private final World world;
    @Nullable
    private final Entity exploder;
    private final DamageSource damageSource;
    private final ExplosionContext context;
    private final double x;
    private final double y;
    private final double z;
    private final float size;
    private final Explosion.Mode mode;
    private final List<BlockPos> affectedBlockPositions = new ArrayList<>();

    /**
     * causesFire is ignored here, while Minecraft's explosion sets fire around the blast when it
     * is true.
     */
    public Explosion(World world, @Nullable Entity exploder, @Nullable DamageSource source, @Nullable ExplosionContext context, double x, double y, double z, float size, boolean causesFire, Explosion.Mode mode) {
        this.world = world;
        this.exploder = exploder;
        this.damageSource = source != null ? source : DamageSource.func_94539_a(this);
        this.context = context != null ? context : new ExplosionContext();
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.mode = mode;
    }

    // Collects the blocks in the sphere and hurts the entities nearby.
    public void func_77278_a() {
        int r = MathHelper.func_76123_f(size);
        BlockPos center = new BlockPos(x, y, z);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = center.func_177982_a(dx, dy, dz);
                    double dist = Math.sqrt((pos.func_177958_n() + 0.5 - x) * (pos.func_177958_n() + 0.5 - x)
                            + (pos.func_177956_o() + 0.5 - y) * (pos.func_177956_o() + 0.5 - y) + (pos.func_177952_p() + 0.5 - z) * (pos.func_177952_p() + 0.5 - z));
                    if (dist > size) continue;
                    BlockState state = world.func_180495_p(pos);
                    if (state.func_196958_f()) continue;
                    // Every allowed block in the sphere is taken here, without the rays,
                    // resistance and randomness of Minecraft's explosion.
                    if (context.func_230312_a_(this, world, pos, state, size)) affectedBlockPositions.add(pos);
                }
        double reach = size * 2.0F;
        AxisAlignedBB box = new AxisAlignedBB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        Vector3d origin = new Vector3d(x, y, z);
        for (Entity entity : world.func_175674_a(exploder, box, e -> true)) {
            double dist = entity.func_213303_ch().func_72438_d(new Vector3d(x, y, z)) / reach;
            if (dist > 1.0D) continue;
            Vector3d away = entity.func_213303_ch().func_178788_d(origin);
            double impact = 1.0D - dist;
            // Damage here ignores how much of the entity the blast can reach through blocks, which
            // scales the impact in Minecraft.
            entity.func_70097_a(damageSource, (float) ((int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D)));
            if (away.func_72433_c() > 1.0E-4) entity.func_213317_d(entity.func_213322_ci().func_178787_e(away.func_72432_b().func_186678_a(impact)));
        }
    }

    // Removes the collected blocks, unless the mode is NONE.
    public void func_77279_a(boolean spawnParticles) {
        world.recordSound(null, x, y, z, "minecraft:entity.generic.explode", "BLOCKS", 4.0F, 1.0F);
        if (spawnParticles) world.recordParticle("minecraft:explosion_emitter", x, y, z, 1.0D, 0.0D, 0.0D);
        if (mode == Explosion.Mode.NONE) return;
        for (BlockPos pos : affectedBlockPositions) {
            BlockState state = world.func_180495_p(pos);
            if (state.func_196958_f()) continue;
            if (mode == Explosion.Mode.BREAK && !world.field_72995_K) net.minecraft.block.Block.func_220075_c(state, world, pos, world.func_175625_s(pos));
            state.func_177230_c().onBlockExploded(state, world, pos, this);
        }
    }

    @Nullable
    public LivingEntity func_94613_c() {
        // Only a living exploder is returned here, while Minecraft also follows a TNT's igniter
        // and a projectile's shooter.
        return exploder instanceof LivingEntity ? (LivingEntity) exploder : null;
    }

    public enum Mode {
        NONE, BREAK, DESTROY
    }
}
