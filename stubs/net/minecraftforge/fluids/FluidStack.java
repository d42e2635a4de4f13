// Stand-in for Forge's FluidStack.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.field_204541_a, 0);
    private final Fluid fluid;
    private int amount;
    private CompoundNBT tag;
    private boolean isEmpty;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
        // A null fluid only makes an empty stack in this stub; Forge's constructor throws on a
        // null or unregistered fluid.
        updateEmpty();
    }

    public FluidStack(Fluid fluid, int amount, @Nullable CompoundNBT nbt) {
        this(fluid, amount);
        if (nbt != null) tag = nbt.func_74737_b();
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.getFluid(), amount, stack.tag);
    }

    public static FluidStack loadFluidStackFromNBT(@Nullable CompoundNBT nbt) {
        if (nbt == null || !nbt.func_150297_b("FluidName", 8)) return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(nbt.func_74779_i("FluidName")));
        if (fluid == null) return EMPTY;
        FluidStack stack = new FluidStack(fluid, nbt.func_74762_e("Amount"));
        if (nbt.func_150297_b("Tag", 10)) stack.tag = nbt.func_74775_l("Tag");
        return stack;
    }

    public CompoundNBT writeToNBT(CompoundNBT nbt) {
        ResourceLocation name = getFluid().getRegistryName();
        nbt.func_74778_a("FluidName", name == null ? "minecraft:empty" : name.toString());
        nbt.func_74768_a("Amount", amount);
        if (tag != null) nbt.func_218657_a("Tag", tag);
        return nbt;
    }

    public final Fluid getFluid() {
        return isEmpty ? Fluids.field_204541_a : fluid;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    protected void updateEmpty() {
        isEmpty = fluid == null || fluid == Fluids.field_204541_a || amount <= 0;
    }

    public int getAmount() {
        return isEmpty ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (fluid == Fluids.field_204541_a) throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
        updateEmpty();
    }

    public void grow(int amount) {
        setAmount(this.amount + amount);
    }

    public void shrink(int amount) {
        setAmount(this.amount - amount);
    }

    public String getTranslationKey() {
        return getFluid().getAttributes().getTranslationKey(this);
    }

    public ITextComponent getDisplayName() {
        return new TranslationTextComponent(getTranslationKey());
    }

    public FluidStack copy() {
        return new FluidStack(getFluid(), amount, tag);
    }

    // Same fluid and same tag.
    public boolean isFluidEqual(FluidStack other) {
        return getFluid() == other.getFluid() && java.util.Objects.equals(tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return 31 * getFluid().hashCode() + (tag == null ? 0 : tag.hashCode());
    }

    // Forge: equal when the fluid and tag match, whatever the amounts.
    @Override
    public final boolean equals(Object o) {
        return o instanceof FluidStack && isFluidEqual((FluidStack) o);
    }

    @Override
    public String toString() {
        return getAmount() + " " + getFluid().getRegistryName();
    }
}
