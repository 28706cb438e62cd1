// Stand-in for net.neoforged.neoforge.attachment.AttachmentType (not the real class): data attached to an entity, made on first use,
// saved through INBTSerializable and, if so built, copied on death.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue, boolean copyOnDeath) {
        this.defaultValue = defaultValue;
        this.copyOnDeath = copyOnDeath;
    }

    public static <S extends INBTSerializable<?>> Builder<S> serializable(Supplier<S> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public T createDefault() { return defaultValue.get(); }

    public boolean copyOnDeath() { return copyOnDeath; }

    @SuppressWarnings("unchecked")
    public Tag write(Object value, HolderLookup.Provider registries) {
        return value instanceof INBTSerializable<?> serializable ? ((INBTSerializable<Tag>) serializable).serializeNBT(registries) : null;
    }

    @SuppressWarnings("unchecked")
    public T read(Tag tag, HolderLookup.Provider registries) {
        T value = createDefault();
        ((INBTSerializable<Tag>) value).deserializeNBT(registries, tag);
        return value;
    }

    /**
     * This stub's builder offers only copyOnDeath, while NeoForge's builder also accepts a custom
     * serializer and a copy handler.
     */
    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, copyOnDeath); }
    }
}
