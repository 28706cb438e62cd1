// Stand-in for com.mojang.serialization.JsonOps (not the real class): DynamicOps over gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    public JsonElement empty() { return JsonNull.INSTANCE; }
    public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
    public JsonElement createString(String value) { return new JsonPrimitive(value); }
    public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

    public JsonElement createList(List<JsonElement> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    public JsonElement createMap(Map<String, JsonElement> values) {
        JsonObject o = new JsonObject();
        values.forEach(o::add);
        return o;
    }

    public DataResult<Number> getNumberValue(JsonElement in) {
        // Unlike DataFixerUpper's JsonOps, which reads a JSON boolean as 1 or 0, this stub rejects
        // booleans here.
        return in instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : fail("number", in);
    }

    public DataResult<String> getStringValue(JsonElement in) {
        return in instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : fail("string", in);
    }

    public DataResult<Boolean> getBooleanValue(JsonElement in) {
        if (in instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
        // DataFixerUpper's JsonOps tests the number's byte value, so 0.5 or 256 read false there
        // but true here.
        if (in instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber().doubleValue() != 0);
        return fail("boolean", in);
    }

    public DataResult<List<JsonElement>> getList(JsonElement in) {
        return in instanceof JsonArray a ? DataResult.success(List.copyOf(a.asList())) : fail("list", in);
    }

    public DataResult<Map<String, JsonElement>> getMap(JsonElement in) {
        return in instanceof JsonObject o ? DataResult.success(new LinkedHashMap<>(o.asMap())) : fail("map", in);
    }

    private static <R> DataResult<R> fail(String what, JsonElement in) {
        return DataResult.error(() -> "Not a " + what + ": " + in);
    }
}
