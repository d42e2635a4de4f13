// Replacement for the lyonheart library's tile entity helper, written from its callers.
package com.github.gardelio.lyonheart.common.util.helper;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.event.RegistryEvent;

public class TileEntityHelper {
    // Builds the type for the valid blocks, names it modid:name and registers it with the event.
    public static <T extends TileEntity> TileEntityType<T> registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event, Supplier<T> factory, String modid, String name, Block... validBlocks) {
        TileEntityType<T> type = TileEntityType.Builder.func_223042_a(factory, validBlocks).func_206865_a(null);
        type.setRegistryName(new ResourceLocation(modid, name));
        event.getRegistry().register(type);
        return type;
    }

    // The function's result for the tile entity at pos if it is a T, otherwise null.
    @Nullable
    public static <T, R> R executeForTileEntity(@Nullable IBlockReader world, BlockPos pos, Class<T> tileEntityClass, Function<T, R> function) {
        if (world == null) return null;
        TileEntity tileEntity = world.func_175625_s(pos);
        return tileEntityClass.isInstance(tileEntity) ? function.apply(tileEntityClass.cast(tileEntity)) : null;
    }

    // Runs the consumers on the tile entity at pos if it is a T.
    @SafeVarargs
    public static <T> void executeForTileEntity(@Nullable IBlockReader world, BlockPos pos, Class<T> tileEntityClass, Consumer<T>... consumers) {
        if (world == null) return;
        TileEntity tileEntity = world.func_175625_s(pos);
        if (tileEntityClass.isInstance(tileEntity)) {
            for (Consumer<T> consumer : consumers) {
                consumer.accept(tileEntityClass.cast(tileEntity));
            }
        }
    }
}
