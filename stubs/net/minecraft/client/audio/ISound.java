// Stand-in for Minecraft's sound interface.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/**
 * Minecraft's ISound declares many more methods than these four.
 */
public interface ISound {
    ResourceLocation func_147650_b();

    boolean func_147657_c();

    float func_147653_e();

    float func_147655_f();
}
