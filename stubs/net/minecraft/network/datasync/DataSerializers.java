// Stand-in for Minecraft's synced data serializer list.
package net.minecraft.network.datasync;

import net.minecraft.entity.Pose;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

public class DataSerializers {
    public static final IDataSerializer<Byte> field_187191_a = of((b, v) -> b.writeByte(v), PacketBuffer::readByte, v -> v);
    public static final IDataSerializer<Integer> field_187192_b = of(PacketBuffer::func_150787_b, PacketBuffer::func_150792_a, v -> v);
    public static final IDataSerializer<Float> field_187193_c = of((b, v) -> b.writeFloat(v), PacketBuffer::readFloat, v -> v);
    public static final IDataSerializer<String> field_187194_d = of((b, v) -> b.func_180714_a(v), b -> b.func_150789_c(32767), v -> v);
    public static final IDataSerializer<ItemStack> field_187196_f = of((b, v) -> b.func_150788_a(v), PacketBuffer::func_150791_c, ItemStack::func_77946_l);
    public static final IDataSerializer<Boolean> field_187198_h = of((b, v) -> b.writeBoolean(v), PacketBuffer::readBoolean, v -> v);
    public static final IDataSerializer<Pose> field_213314_s = of((b, v) -> b.func_179249_a(v), b -> b.func_179257_a(Pose.class), v -> v);

    private static final java.util.List<IDataSerializer<?>> REGISTRY = new java.util.ArrayList<>(java.util.Arrays.asList(field_187191_a, field_187192_b, field_187193_c, field_187194_d, field_187196_f, field_187198_h, field_213314_s));

    // registerSerializer: makes a mod's serializer known, with the next id
    public static void func_187189_a(IDataSerializer<?> serializer) {
        // The game's registry numbers each serializer and fails past 256 entries; this list has no
        // ids and no limit.
        if (!REGISTRY.contains(serializer)) REGISTRY.add(serializer);
    }

    private static <T> IDataSerializer<T> of(BiConsumer<PacketBuffer, T> writer, Function<PacketBuffer, T> reader, UnaryOperator<T> copier) {
        return new IDataSerializer<T>() {
            @Override
            public void func_187160_a(PacketBuffer buf, T value) {
                writer.accept(buf, value);
            }

            @Override
            public T func_187159_a(PacketBuffer buf) {
                return reader.apply(buf);
            }

            @Override
            public T func_192717_a(T value) {
                return copier.apply(value);
            }
        };
    }
}
