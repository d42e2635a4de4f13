// Stand-in for Mojang's RecordCodecBuilder (DataFixerUpper): a codec for an object made of named fields,
// each read with its getter when encoding and passed to the constructor when decoding.
package com.mojang.serialization.codecs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

/**
 * A record here is a plain list of fields plus a constructor over an Object array, while
 * DataFixerUpper's RecordCodecBuilder is an applicative value built through Instance.
 */
public final class RecordCodecBuilder<O, F> {
    // One field: its getter and its map codec. A finished record instead has the list of fields and a builder.
    private final Function<O, F> getter;
    private final MapCodec<F> field;
    private final List<RecordCodecBuilder<O, ?>> fields;
    private final Function<Object[], F> builder;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> field, List<RecordCodecBuilder<O, ?>> fields, Function<Object[], F> builder) {
        this.getter = getter;
        this.field = field;
        this.fields = fields;
        this.builder = builder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> field) {
        return new RecordCodecBuilder<>(getter, field, null, null);
    }

    public static <O> RecordCodecBuilder<O, O> record(List<? extends RecordCodecBuilder<O, ?>> fields, Function<Object[], O> builder) {
        return new RecordCodecBuilder<>(null, null, new ArrayList<>(fields), builder);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new Codec<O>() {
            @Override
            public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T prefix) {
                DataResult<T> result = DataResult.success(prefix);
                for (RecordCodecBuilder<O, ?> f : record.fields)
                    result = result.flatMap(map -> f.encodeField(input, ops, map));
                return result;
            }

            @Override
            public <T> DataResult<Pair<O, T>> decode(DynamicOps<T> ops, T input) {
                Object[] values = new Object[record.fields.size()];
                // Stops at the first field that fails and names its index, while DataFixerUpper
                // combines the results of every field.
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = record.fields.get(i).field.decode(ops, input);
                    if (!r.result().isPresent())
                        return DataResult.error("Field " + i + " of " + input + ": " + r);
                    values[i] = r.result().get();
                }
                return DataResult.success(Pair.of(record.builder.apply(values), input));
            }
        };
    }

    private <T> DataResult<T> encodeField(O input, DynamicOps<T> ops, T map) {
        return field.encode(getter.apply(input), ops, map);
    }

    /**
     * Only the group overloads for 1, 2, 3, 7 and 15 fields exist here, while DataFixerUpper's
     * Instance has group for 1 to 16 fields, plus point and map.
     */
    public static final class Instance<O> {

        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4, T5, T6, T7> Products.P7<O, T1, T2, T3, T4, T5, T6, T7> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7) {
            return new Products.P7<>(t1, t2, t3, t4, t5, t6, t7);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> Products.P15<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10, RecordCodecBuilder<O, T11> t11, RecordCodecBuilder<O, T12> t12, RecordCodecBuilder<O, T13> t13, RecordCodecBuilder<O, T14> t14, RecordCodecBuilder<O, T15> t15) {
            return new Products.P15<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15);
        }
    }
}
