// Stand-in for net.minecraft.nbt.NbtOps (not the real class): reads and writes codec values as NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {}

    public Tag empty() { return EndTag.INSTANCE; }

    public Tag createNumeric(Number n) {
        return switch (n) {
            case Integer i -> IntTag.valueOf(i);
            // A Short becomes an IntTag here, where Minecraft's NbtOps gives a ShortTag; this stub
            // has no short tag type.
            case Short s -> IntTag.valueOf(s);
            case Long l -> LongTag.valueOf(l);
            case Float f -> FloatTag.valueOf(f);
            case Byte b -> ByteTag.valueOf(b);
            default -> DoubleTag.valueOf(n.doubleValue());
        };
    }

    public Tag createString(String s) { return StringTag.valueOf(s); }
    public Tag createBoolean(boolean b) { return ByteTag.valueOf((byte) (b ? 1 : 0)); }

    /** Throws if the values are not all of one tag type. */
    public Tag createList(List<Tag> values) {
        ListTag list = new ListTag();
        values.forEach(list::add);
        return list;
    }

    /** Entries holding the empty tag are left out. */
    public Tag createMap(Map<String, Tag> values) {
        CompoundTag tag = new CompoundTag();
        values.forEach((k, v) -> { if (v != EndTag.INSTANCE) tag.put(k, v); });
        return tag;
    }

    public DataResult<Number> getNumberValue(Tag t) {
        return t instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + t);
    }

    public DataResult<String> getStringValue(Tag t) {
        return t instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + t);
    }

    public DataResult<Boolean> getBooleanValue(Tag t) {
        return t instanceof NumericTag n ? DataResult.success(n.getAsDouble() != 0) : DataResult.error(() -> "Not a number: " + t);
    }

    public DataResult<List<Tag>> getList(Tag t) {
        return t instanceof ListTag l ? DataResult.success(List.copyOf(l.items)) : DataResult.error(() -> "Not a list: " + t);
    }

    public DataResult<Map<String, Tag>> getMap(Tag t) {
        return t instanceof CompoundTag c
                ? DataResult.success(Collections.unmodifiableMap(new LinkedHashMap<>(c.tags)))
                : DataResult.error(() -> "Not a compound: " + t);
    }

    @Override public String toString() { return "NBT"; }
}
