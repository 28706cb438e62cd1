// Stand-in for com.mojang.serialization.DynamicOps (not the real interface): a reduced form over which the stand-in codecs read and write JSON and NBT.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(List<T> values);

    /** Keys in insertion order. */
    T createMap(Map<String, T> values);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<List<T>> getList(T input);

    /** Insertion-ordered view of a map value's entries. */
    DataResult<Map<String, T>> getMap(T input);
}
