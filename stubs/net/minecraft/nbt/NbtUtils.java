// Stand-in for net.minecraft.nbt.NbtUtils (not the real class): block positions as NBT int arrays.
package net.minecraft.nbt;

import java.util.Optional;
import net.minecraft.core.BlockPos;

public final class NbtUtils {
    private NbtUtils() {}

    public static Tag writeBlockPos(BlockPos pos) { return new IntArrayTag(new int[] {pos.getX(), pos.getY(), pos.getZ()}); }

    public static Optional<BlockPos> readBlockPos(CompoundTag tag, String key) {
        return tag.get(key) instanceof IntArrayTag t && t.getAsIntArray().length == 3
                ? Optional.of(new BlockPos(t.getAsIntArray()[0], t.getAsIntArray()[1], t.getAsIntArray()[2]))
                : Optional.empty();
    }
}
