// Stand-in for Minecraft's tickable sound interface.
package net.minecraft.client.audio;

public interface ITickableSound extends ISound {
    boolean func_147667_k();

    void func_73660_a();
}
