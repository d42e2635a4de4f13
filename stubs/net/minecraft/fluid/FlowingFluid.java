// Stand-in for Minecraft's FlowingFluid: a still (source) fluid and its flowing form with a level.
package net.minecraft.fluid;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;

public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty field_207209_a = BooleanProperty.func_177716_a("falling");
    public static final IntegerProperty field_207210_b = IntegerProperty.func_177719_a("level", 1, 8);

    @Override
    protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) {
        builder.func_206894_a(field_207209_a);
    }

    public abstract Fluid func_210197_e();

    public abstract Fluid func_210198_f();

    public FluidState func_207204_a(boolean falling) {
        return func_210198_f().func_207188_f().func_206870_a(field_207209_a, falling);
    }

}
