// Stand-in for net.minecraft.nbt.DoubleTag (not the real class): an immutable double tag.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) { this.value = value; }

    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }

    public byte getId() { return TAG_DOUBLE; }
    public Number getAsNumber() { return value; }
}
