// Stand-in for Minecraft's FluidState.
package net.minecraft.fluid;

import com.google.common.collect.ImmutableMap;
import net.minecraft.block.BlockState;
import net.minecraft.state.Property;

public class FluidState extends net.minecraft.state.StateHolder<Fluid, FluidState> {
    public FluidState(Fluid fluid, ImmutableMap<Property<?>, Comparable<?>> values) {
        super(fluid, values);
    }

    public Fluid func_206886_c() {
        return field_235892_c_;
    }

    public boolean func_206888_e() {
        return field_235892_c_.func_204538_c();
    }

    public boolean func_206889_d() {
        return field_235892_c_.func_207193_c(this);
    }

    public BlockState func_206883_i() {
        return field_235892_c_.func_204527_a(this);
    }
}
