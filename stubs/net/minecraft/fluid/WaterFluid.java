// Stand-in for Minecraft's WaterFluid.
package net.minecraft.fluid;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.state.StateContainer;

public abstract class WaterFluid extends FlowingFluid {
    @Override
    public Fluid func_210197_e() {
        return Fluids.field_207212_b;
    }

    @Override
    public Fluid func_210198_f() {
        return Fluids.field_204546_a;
    }

    @Override
    public BlockState func_204527_a(FluidState state) {
        // Ignores the state's level; vanilla sets the water block's LEVEL from it.
        return Blocks.field_150355_j.func_176223_P();
    }

    public static class Source extends WaterFluid {
        @Override
        public boolean func_207193_c(FluidState state) {
            return true;
        }

    }

    public static class Flowing extends WaterFluid {
        @Override
        protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) {
            super.func_207184_a(builder);
            builder.func_206894_a(field_207210_b);
        }

    }
}
