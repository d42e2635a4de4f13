// Stand-in for Minecraft's indirect entity damage source (a projectile and who fired it).
package net.minecraft.util;

import net.minecraft.entity.Entity;

import javax.annotation.Nullable;

public class IndirectEntityDamageSource extends EntityDamageSource {
    private final Entity indirectEntity;

    public IndirectEntityDamageSource(String damageType, Entity source, @Nullable Entity indirectEntity) {
        super(damageType, source);
        this.indirectEntity = indirectEntity;
    }

    @Nullable
    @Override
    public Entity func_76346_g() {
        return indirectEntity;
    }
}
