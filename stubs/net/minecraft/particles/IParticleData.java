// Stand-in for Minecraft's particle data.
package net.minecraft.particles;

import net.minecraft.network.PacketBuffer;

public interface IParticleData {
    ParticleType<?> func_197554_b();

    void func_197553_a(PacketBuffer buffer);

    String func_197555_a();

    interface IDeserializer<T extends IParticleData> {
        T func_197543_a(ParticleType<T> type, PacketBuffer buffer);
    }
}
