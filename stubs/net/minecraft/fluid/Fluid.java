// Stand-in for Minecraft's Fluid (with Forge's attributes).
package net.minecraft.fluid;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidAttributes;

public abstract class Fluid extends net.minecraftforge.registries.ForgeRegistryEntry<Fluid> {
    protected final StateContainer<Fluid, FluidState> field_207202_e;
    private FluidState defaultState;
    private FluidAttributes forgeFluidAttributes;

    protected Fluid() {
        StateContainer.Builder<Fluid, FluidState> builder = new StateContainer.Builder<>(this);
        this.func_207184_a(builder);
        this.field_207202_e = builder.create(FluidState::new);
        this.func_207183_f(field_207202_e.func_177621_b());
    }

    protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) {
    }

    protected final void func_207183_f(FluidState state) {
        this.defaultState = state;
    }

    public final FluidState func_207188_f() {
        return defaultState;
    }

    public boolean func_207193_c(FluidState state) {
        // Abstract in Minecraft; this base answers false.
        return false;
    }

    public BlockState func_204527_a(FluidState state) {
        // Abstract in Minecraft; this base answers air.
        return Blocks.field_150350_a.func_176223_P();
    }

    protected boolean func_204538_c() {
        return false;
    }

    // Forge: attributes made once by createAttributes.
    protected FluidAttributes createAttributes() {
        // Forge's default throws for non-vanilla fluids; this stub builds attributes for any fluid
        // from its name.
        ResourceLocation name = getRegistryName();
        ResourceLocation texture = name == null ? new ResourceLocation("minecraft", "block/water_still") : new ResourceLocation(name.func_110624_b(), "block/" + name.func_110623_a());
        return FluidAttributes.builder(texture, texture).build(this);
    }

    public final FluidAttributes getAttributes() {
        if (forgeFluidAttributes == null) forgeFluidAttributes = createAttributes();
        return forgeFluidAttributes;
    }

    @Override
    public String toString() {
        return "Fluid{" + getRegistryName() + "}";
    }
}
