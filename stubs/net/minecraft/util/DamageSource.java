// Stand-in for Minecraft's damage source.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.Explosion;
import net.minecraft.util.math.vector.Vector3d;

import javax.annotation.Nullable;

public class DamageSource {
    // causePlayerDamage
    public static DamageSource func_76365_a(PlayerEntity player) {
        return new EntityDamageSource("player", player);
    }

    // explosion: caused by whoever set the explosion off, if anyone
    public static DamageSource func_94539_a(@Nullable Explosion explosion) {
        LivingEntity placer = explosion != null ? explosion.func_94613_c() : null;
        return placer != null ? new EntityDamageSource("explosion.player", placer).func_76351_m().func_94540_d() : new DamageSource("explosion").func_76351_m().func_94540_d();
    }

    public final String field_76373_n;
    private boolean isUnblockable;
    private boolean isFireDamage;
    private boolean isProjectile;
    private boolean isExplosion;
    private boolean difficultyScaled;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    @Nullable
    public Entity func_76346_g() {
        return null;
    }

    public boolean func_76363_c() {
        return isUnblockable;
    }

    // setDamageBypassesArmor
    public DamageSource func_76348_h() {
        // Only the armour flag is set here; Minecraft also sets the source's hunger cost to zero.
        this.isUnblockable = true;
        return this;
    }

    // setProjectile
    public DamageSource func_76349_b() {
        this.isProjectile = true;
        return this;
    }

    // setExplosion
    public DamageSource func_94540_d() {
        this.isExplosion = true;
        return this;
    }

    // setDifficultyScaled
    public DamageSource func_76351_m() {
        this.difficultyScaled = true;
        return this;
    }

    @Override
    public String toString() {
        return "DamageSource[" + field_76373_n + "]";
    }
}
