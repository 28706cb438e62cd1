// Stand-in for net.minecraft.world.level.storage.DimensionDataStorage (not the real class): a dimension's named SavedData, saved as NBT.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            CompoundTag tag = saved.get(name);
            data = tag != null ? factory.deserializer().apply(tag.copy(), RegistryAccess.BUILT_IN) : factory.constructor().get();
            cache.put(name, data);
        }
        return (T) data;
    }

    /** Writes the data that changed. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                saved.put(name, data.save(new CompoundTag(), RegistryAccess.BUILT_IN));
                data.setDirty(false);
            }
        });
    }

    /** Saves, then forgets what is loaded, so the next use reads the save back. */
    public void reload() {
        save();
        cache.clear();
    }

    /** The saved tag under name (null when none), as a world file holds it. */
    public CompoundTag savedTag(String name) { return saved.get(name); }

    public void putSavedTag(String name, CompoundTag tag) {
        cache.remove(name);
        saved.put(name, tag);
    }
}
