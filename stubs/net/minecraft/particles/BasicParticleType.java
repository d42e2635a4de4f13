// Stand-in for Minecraft's parameterless particle type (the type is its own data).
package net.minecraft.particles;

import net.minecraft.network.PacketBuffer;

public class BasicParticleType extends ParticleType<BasicParticleType> implements IParticleData {
    private static final IParticleData.IDeserializer<BasicParticleType> DESERIALIZER = (type, buffer) -> (BasicParticleType) type;

    public BasicParticleType(boolean alwaysShow) {
        super(alwaysShow, DESERIALIZER);
    }

    @Override
    public BasicParticleType func_197554_b() {
        return this;
    }

    @Override
    public void func_197553_a(PacketBuffer buffer) {
    }

    @Override
    public String func_197555_a() {
        return String.valueOf(getRegistryName());
    }
}
