// Stand-in for Minecraft's GenerationStage.
package net.minecraft.world.gen;

public class GenerationStage {
    public enum Carving {
        AIR, LIQUID
    }

    // Features run stage by stage in this order.
    public enum Decoration {
        RAW_GENERATION, LAKES, LOCAL_MODIFICATIONS, UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS,
        UNDERGROUND_ORES, UNDERGROUND_DECORATION, VEGETAL_DECORATION, TOP_LAYER_MODIFICATION
    }
}
