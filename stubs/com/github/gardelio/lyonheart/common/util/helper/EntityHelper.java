// Replacement for the lyonheart library's entity helper, written from its callers.
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public class EntityHelper {
    // The entity's position between its last and current tick.
    public static Vector3d getPosition(Entity entity, float partialTick) {
        return new Vector3d(entity.field_70169_q + (entity.func_226277_ct_() - entity.field_70169_q) * partialTick,
                entity.field_70167_r + (entity.func_226278_cu_() - entity.field_70167_r) * partialTick,
                entity.field_70166_s + (entity.func_226281_cx_() - entity.field_70166_s) * partialTick);
    }

    public static double getDistance(Entity entity, double x, double y, double z) {
        double dx = entity.func_226277_ct_() - x, dy = entity.func_226278_cu_() - y, dz = entity.func_226281_cx_() - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // The hand held on the given side, which depends on the entity's main arm.
    public static Hand getHand(HandSide side, LivingEntity entity) {
        return side == entity.func_184591_cq() ? Hand.MAIN_HAND : Hand.OFF_HAND;
    }

    public static HandSide getHandSide(Hand hand, LivingEntity entity) {
        return hand == Hand.MAIN_HAND ? entity.func_184591_cq() : entity.func_184591_cq().func_188468_a();
    }

    public static boolean isRightHand(Hand hand, LivingEntity entity) {
        return getHandSide(hand, entity) == HandSide.RIGHT;
    }

    // The block the player looks at within reach, from the eyes along the view vector.
    public static BlockRayTraceResult getBlockRayTrace(PlayerEntity player, double reach, float partialTick) {
        Vector3d eyes = player.func_174824_e(partialTick);
        Vector3d end = eyes.func_178787_e(player.func_70676_i(partialTick).func_186678_a(reach));
        return player.field_70170_p.func_217299_a(new RayTraceContext(eyes, end, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, player));
    }

    // Vanilla's block reach: 5 in creative mode, 4.5 otherwise.
    public static double getDefaultPlayerReachDistance(PlayerEntity player) {
        return player.func_184812_l_() ? 5.0D : 4.5D;
    }
}
