// Stand-in for Minecraft's TileEntityType.
package net.minecraft.tileentity;

import com.google.common.collect.ImmutableSet;
import java.util.Set;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.block.Block;

public class TileEntityType<T extends TileEntity> extends net.minecraftforge.registries.ForgeRegistryEntry<TileEntityType<?>> {
    private final Supplier<? extends T> factory;
    private final Set<Block> validBlocks;

    /**
     * Any Object is accepted as the data fixer type and dropped, while Minecraft's constructor
     * takes a DataFixerUpper Type and keeps it.
     */
    public TileEntityType(Supplier<? extends T> factory, Set<Block> validBlocks, @Nullable Object dataFixerType) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    @Nullable
    public T func_200968_a() {
        return factory.get();
    }

    public static final class Builder<T extends TileEntity> {
        private final Supplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(Supplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends TileEntity> TileEntityType.Builder<T> func_223042_a(Supplier<? extends T> factory, Block... validBlocks) {
            return new TileEntityType.Builder<>(factory, ImmutableSet.copyOf(validBlocks));
        }

        // The data fixer type is not used here; callers pass null.
        public TileEntityType<T> func_206865_a(@Nullable Object dataFixerType) {
            return new TileEntityType<>(factory, validBlocks, dataFixerType);
        }
    }
}
