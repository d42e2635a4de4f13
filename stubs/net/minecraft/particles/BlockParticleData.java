// Stand-in for Minecraft's block particle data.
package net.minecraft.particles;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.network.PacketBuffer;

public class BlockParticleData implements IParticleData {
    public static final IParticleData.IDeserializer<BlockParticleData> field_197585_a = (type, buffer) -> new BlockParticleData(type, Block.func_196257_b(buffer.func_150792_a()));

    private final ParticleType<BlockParticleData> particleType;
    private final BlockState blockState;

    public BlockParticleData(ParticleType<BlockParticleData> particleType, BlockState blockState) {
        this.particleType = particleType;
        this.blockState = blockState;
    }

    @Override
    public ParticleType<BlockParticleData> func_197554_b() {
        return particleType;
    }

    @Override
    public void func_197553_a(PacketBuffer buffer) {
        buffer.func_150787_b(Block.func_196246_j(blockState));
    }

    @Override
    public String func_197555_a() {
        // The state prints through its own toString here, while the game's class writes it in
        // command block-state syntax.
        return particleType.getRegistryName() + " " + blockState;
    }

}
