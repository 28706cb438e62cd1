// Stand-in for net.minecraft.nbt.ByteTag (not the real class): an immutable byte tag.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) { this.value = value; }

    public static ByteTag valueOf(byte value) { return new ByteTag(value); }

    public byte getId() { return TAG_BYTE; }
    public Number getAsNumber() { return value; }
}
