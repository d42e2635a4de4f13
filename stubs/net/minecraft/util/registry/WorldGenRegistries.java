// Stand-in for Minecraft's WorldGenRegistries.
package net.minecraft.util.registry;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.ConfiguredFeature;

/**
 * The registry starts empty here, unlike Minecraft's, which holds the vanilla configured features.
 */
public class WorldGenRegistries {
    // CONFIGURED_FEATURE
    public static final Registry<ConfiguredFeature<?, ?>> field_243653_e = new SimpleRegistry<>(RegistryKey.func_240904_a_(new ResourceLocation("worldgen/configured_feature")));
}
