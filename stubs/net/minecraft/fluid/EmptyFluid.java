// Stand-in for Minecraft's EmptyFluid.
package net.minecraft.fluid;

public class EmptyFluid extends Fluid {
    @Override
    protected boolean func_204538_c() {
        return true;
    }
}
