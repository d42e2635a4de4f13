// Stand-in for Forge's CapabilityFluidHandler; registered when first used (Forge registers it at start-up).
package net.minecraftforge.fluids.capability;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class CapabilityFluidHandler {
    @CapabilityInject(IFluidHandler.class)
    public static Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = null;
    private static boolean registered;

    static {
        register();
    }

    public static synchronized void register() {
        if (registered) return;
        registered = true;
        // Only IFluidHandler is registered here; Forge's register also registers the item fluid
        // handler capability.
        CapabilityManager.INSTANCE.register(IFluidHandler.class, new Capability.IStorage<IFluidHandler>() {
            @Override
            public INBT writeNBT(Capability<IFluidHandler> capability, IFluidHandler instance, Direction side) {
                CompoundNBT nbt = new CompoundNBT();
                if (instance.getTanks() > 0) instance.getFluidInTank(0).writeToNBT(nbt);
                return nbt;
            }

            @Override
            public void readNBT(Capability<IFluidHandler> capability, IFluidHandler instance, Direction side, INBT nbt) {
                if (instance instanceof FluidTank && nbt instanceof CompoundNBT) ((FluidTank) instance).readFromNBT((CompoundNBT) nbt);
            }
        }, () -> new FluidTank(1000));
    }
}
