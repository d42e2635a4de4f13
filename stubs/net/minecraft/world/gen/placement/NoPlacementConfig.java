// Stand-in for Minecraft's NoPlacementConfig.
package net.minecraft.world.gen.placement;

import com.mojang.serialization.Codec;

public class NoPlacementConfig implements IPlacementConfig {
    public static final NoPlacementConfig field_236556_b_ = new NoPlacementConfig();
    public static final Codec<NoPlacementConfig> field_236555_a_ = Codec.unit(field_236556_b_);
}
