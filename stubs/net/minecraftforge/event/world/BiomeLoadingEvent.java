// Stand-in for Forge's BiomeLoadingEvent: fired per biome so listeners can add features and spawns.
package net.minecraftforge.event.world;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.eventbus.api.Event;

/**
 * Only name and generation have getters; Forge's event also exposes category, climate, effects and
 * spawns.
 */
public class BiomeLoadingEvent extends Event {
    private final ResourceLocation name;
    private final Biome.Category category;
    private final BiomeGenerationSettingsBuilder gen;

    public BiomeLoadingEvent(ResourceLocation name, Biome.Category category, BiomeGenerationSettingsBuilder gen) {
        this.name = name;
        this.category = category;
        this.gen = gen;
    }

    public ResourceLocation getName() {
        return name;
    }

    public BiomeGenerationSettingsBuilder getGeneration() {
        return gen;
    }
}
