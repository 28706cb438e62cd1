// Stand-in for net.minecraft.nbt.EndTag (not the real class): the empty NBT value.
package net.minecraft.nbt;

public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {}

    public byte getId() { return TAG_END; }
    public Tag copy() { return this; }
    public String getAsString() { return "END"; }
    @Override public String toString() { return getAsString(); }
}
