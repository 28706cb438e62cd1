/*
 * Three cooking tiers, from SIMPLE to REFINED. Data files use the lowercase names, while the
 * network codec uses ordinals, as do CookingQueue's save and previewTier. Changing the declaration
 * order therefore changes what saved and sent values mean.
 */
package com.lorletia.lifecooker.cook;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

public enum CookingTier implements StringRepresentable {
    SIMPLE("simple"),
    COMPLEX("complex"),
    REFINED("refined");

    private final String name;

    CookingTier(String name) {
        this.name = name;
    }

    public static final Codec<CookingTier> CODEC = StringRepresentable.fromEnum(CookingTier::values);
    /**
     * Encodes the ordinal; the decoder indexes values() directly.
     */
    public static final StreamCodec<ByteBuf, CookingTier> STREAM_CODEC = ByteBufCodecs.idMapper(index -> values()[index], Enum::ordinal);

    @Override
    public String getSerializedName() {
        return name;
    }

    public String getTranslationKey() {
        // For example, SIMPLE gives "lifecooker.tier.simple".
        return "lifecooker.tier." + name;
    }

    public Component getDisplayName() {
        return Component.translatable(getTranslationKey());
    }
}
