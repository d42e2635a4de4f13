// Stand-in for Minecraft's IWaterLoggable.
package net.minecraft.block;

public interface IWaterLoggable {
}
