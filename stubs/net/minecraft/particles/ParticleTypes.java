// Stand-in for Minecraft's vanilla particle list (the particles the mod names).
package net.minecraft.particles;

import net.minecraft.util.ResourceLocation;

public class ParticleTypes {
    public static final BasicParticleType field_197594_E = register("large_smoke", false);
    public static final BasicParticleType field_197601_L = register("smoke", false);

    public static final ParticleType<BlockParticleData> field_197611_d = new ParticleType<BlockParticleData>(false, BlockParticleData.field_197585_a) {
    };

    static {
        field_197611_d.setRegistryName(new ResourceLocation("minecraft", "block"));
    }

    /**
     * Sets only the name; unlike the game, the type is not put in the particle registry.
     */
    private static BasicParticleType register(String name, boolean alwaysShow) {
        BasicParticleType type = new BasicParticleType(alwaysShow);
        type.setRegistryName(new ResourceLocation("minecraft", name));
        return type;
    }
}
