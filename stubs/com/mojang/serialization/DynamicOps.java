// Stand-in for Mojang's DynamicOps (DataFixerUpper): how a codec reads and writes one data format.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {

    T empty();

    T createNumeric(Number number);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(Stream<T> input);

    T createMap(Map<T, T> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<Stream<T>> getStream(T input);

    // The value under key in a map, or an error when absent.
    DataResult<T> get(T input, String key);

    // A copy of map with key set to value; an empty prefix starts a new map.
    DataResult<T> mergeToMap(T map, T key, T value);
}
