// Stand-in for net.minecraft.world.entity.Entity (not the real class): a positioned thing in a level that can carry NeoForge data attachments.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity {
    private Level level;
    private UUID uuid;
    private double x, y, z;
    private boolean shiftKeyDown;
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    /**
     * The game's Entity is built from an EntityType and a Level and picks its own random UUID;
     * here the caller passes the UUID.
     */
    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public UUID getUUID() { return uuid; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    /**
     * The game's setPos also moves the bounding box and block position; this only sets the three
     * coordinates.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.createDefault());
    }

    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }

    /** Saves the serializable attachments under their registry ids. */
    public CompoundTag saveAttachments(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, value) -> {
            Tag saved = type.write(value, registries);
            if (saved != null) tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), saved);
        });
        return tag;
    }

    public void loadAttachments(CompoundTag tag, HolderLookup.Provider registries) {
        for (String key : tag.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type != null) attachments.put(type, type.read(tag.get(key), registries));
        }
    }

    /** NeoForge's copy of the copy-on-death attachments to the respawned entity. */
    public void copyAttachmentsOnDeath(Entity to, HolderLookup.Provider registries) {
        attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) to.attachments.put(type, type.read(type.write(value, registries), registries));
        });
    }
}
