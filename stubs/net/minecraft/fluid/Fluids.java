// Stand-in for Minecraft's Fluids.
package net.minecraft.fluid;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid field_204541_a = register("empty", new EmptyFluid());
    public static final FlowingFluid field_207212_b = register("flowing_water", new WaterFluid.Flowing());
    public static final FlowingFluid field_204546_a = register("water", new WaterFluid.Source());

    private static <T extends Fluid> T register(String name, T fluid) {
        fluid.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.FLUIDS.register(fluid);
        return fluid;
    }
}
