// Stand-in for Minecraft's NBTUtil.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.ForgeRegistries;

public final class NBTUtil {

    private NBTUtil() {
    }

    // createUUID
    public static IntArrayNBT func_240626_a_(UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        return new IntArrayNBT(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    // loadUUID
    public static UUID func_186860_b(INBT tag) {
        if (!(tag instanceof IntArrayNBT) || ((IntArrayNBT) tag).size() != 4)
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4");
        int[] a = ((IntArrayNBT) tag).func_150302_c();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    // readBlockPos
    public static BlockPos func_186861_c(CompoundNBT tag) {
        return new BlockPos(tag.func_74762_e("X"), tag.func_74762_e("Y"), tag.func_74762_e("Z"));
    }

    // writeBlockPos
    public static CompoundNBT func_186859_a(BlockPos pos) {
        CompoundNBT tag = new CompoundNBT();
        tag.func_74768_a("X", pos.func_177958_n());
        tag.func_74768_a("Y", pos.func_177956_o());
        tag.func_74768_a("Z", pos.func_177952_p());
        return tag;
    }

    // readBlockState: unknown blocks read as air, unknown property values keep the default
    public static BlockState func_190008_d(CompoundNBT tag) {
        if (!tag.func_150297_b("Name", 8))
            return Blocks.field_150350_a.func_176223_P();
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.func_74779_i("Name")));
        if (block == null)
            return Blocks.field_150350_a.func_176223_P();
        BlockState state = block.func_176223_P();
        if (tag.func_150297_b("Properties", 10)) {
            CompoundNBT props = tag.func_74775_l("Properties");
            StateContainer<Block, BlockState> definition = block.func_176194_O();
            for (String key : props.func_150296_c()) {
                Property<?> property = definition.func_185920_a(key);
                if (property != null)
                    state = setValue(state, property, props.func_74779_i(key));
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState setValue(BlockState state, Property<T> property, String value) {
        Optional<T> parsed = property.func_185929_b(value);
        // An unparsable value keeps the state silently here, while Minecraft also logs a warning.
        return parsed.isPresent() ? state.func_206870_a(property, parsed.get()) : state;
    }

    // writeBlockState
    public static CompoundNBT func_190009_a(BlockState state) {
        CompoundNBT tag = new CompoundNBT();
        tag.func_74778_a("Name", state.func_177230_c().getRegistryName().toString());
        if (!state.func_206871_b().isEmpty()) {
            CompoundNBT props = new CompoundNBT();
            for (Map.Entry<Property<?>, Comparable<?>> e : state.func_206871_b().entrySet())
                props.func_74778_a(e.getKey().func_177701_a(), valueName(e.getKey(), e.getValue()));
            tag.func_218657_a("Properties", props);
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.func_177702_a((T) value);
    }
}
