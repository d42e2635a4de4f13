// Stand-in for Mojang's MapCodec (DataFixerUpper): reads and writes one part of a map.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    // Adds this part to the map prefix.
    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    // A codec reading and writing this part in a map of its own.
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<A>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return self.encode(input, ops, prefix);
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).map(a -> Pair.of(a, input));
            }
        };
    }
}
