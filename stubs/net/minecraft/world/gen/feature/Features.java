// Stand-in for Minecraft's Features (only the entries the mod names).
package net.minecraft.world.gen.feature;

import net.minecraft.world.gen.placement.ConfiguredPlacement;
import net.minecraft.world.gen.placement.NoPlacementConfig;
import net.minecraft.world.gen.placement.Placement;

public class Features {
    // Vanilla vegetation (plant patches, spruce and pine trees); their blocks are not simulated here.
    public static final ConfiguredFeature<?, ?> field_243930_cm = Feature.field_202290_aj.func_225566_b_(NoFeatureConfig.field_236559_b_);
    public static final ConfiguredFeature<?, ?> field_243812_aK = Feature.field_202290_aj.func_225566_b_(NoFeatureConfig.field_236559_b_);
    public static final ConfiguredFeature<?, ?> field_243852_ay = Feature.field_202290_aj.func_225566_b_(NoFeatureConfig.field_236559_b_);
    public static final ConfiguredFeature<?, ?> field_243866_bL = Feature.field_202290_aj.func_225566_b_(NoFeatureConfig.field_236559_b_);
    public static final ConfiguredFeature<?, ?> field_243867_bM = Feature.field_202290_aj.func_225566_b_(NoFeatureConfig.field_236559_b_);

    public static final class Placements {
        // HEIGHTMAP: moves y to the MOTION_BLOCKING surface.
        public static final ConfiguredPlacement<?> field_243996_g = Placement.field_242907_l.func_227446_a_(NoPlacementConfig.field_236556_b_);
        // HEIGHTMAP_SQUARE: random x/z in the chunk, then the surface.
        public static final ConfiguredPlacement<?> field_244001_l = field_243996_g.func_242728_a_();
    }
}
