// Replacement for the lyonheart library's serializable fluid tank, written from its callers.
package com.github.gardelio.lyonheart.common.fluid.base;

import java.util.function.Predicate;

import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

// A Forge FluidTank saved as its FluidStack NBT ("FluidName", "Amount").
public class SerializableFluidTank extends FluidTank implements INBTSerializable<CompoundNBT> {
    public SerializableFluidTank(int capacity, Predicate<FluidStack> validator) {
        super(capacity, validator);
    }

    @Override
    public CompoundNBT serializeNBT() {
        return writeToNBT(new CompoundNBT());
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        readFromNBT(nbt);
    }
}
