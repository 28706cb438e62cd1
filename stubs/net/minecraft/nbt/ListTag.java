// Stand-in for net.minecraft.nbt.ListTag (not the real class): a list of tags that all have one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class ListTag implements Tag {
    final List<Tag> items = new ArrayList<>();
    private byte type = TAG_END;

    /** Throws if the tag is an end tag or its type differs from the list's elements. */
    public void add(Tag tag) {
        byte id = tag.getId();
        // A mismatched or end tag throws IllegalArgumentException here, where Minecraft's ListTag
        // throws UnsupportedOperationException.
        if (id == TAG_END || (!items.isEmpty() && id != type))
            throw new IllegalArgumentException("Cannot add tag of type " + id + " to list of type " + type);
        type = id;
        items.add(tag);
    }

    public Tag get(int i) { return items.get(i); }

    public CompoundTag getCompound(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String getString(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof StringTag s ? s.getAsString() : "";
    }

    public int getInt(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof IntTag t ? t.getAsInt() : 0;
    }

    public int size() { return items.size(); }
    public boolean isEmpty() { return items.isEmpty(); }
    public int getElementType() { return items.isEmpty() ? TAG_END : type; }

    public byte getId() { return TAG_LIST; }

    public ListTag copy() {
        ListTag out = new ListTag();
        for (Tag t : items) out.add(t.copy());
        return out;
    }

    public String getAsString() { return toString(); }

    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.items.equals(items); }
    @Override public int hashCode() { return items.hashCode(); }
    @Override public String toString() { return items.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
}
