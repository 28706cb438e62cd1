/*
 * Describes one food effect as a type id plus two integers, with one codec for saved or
 * data-driven forms and one for the network.
 */
package com.lorletia.lifecooker.cook;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public record FoodTrait(ResourceLocation type, int value, int duration) {

    /**
     * In the data form only type is required; a missing value becomes 1 and a missing duration
     * becomes 0.
     */
    public static final Codec<FoodTrait> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    ResourceLocation.CODEC.fieldOf("type").forGetter(FoodTrait::type),
                    Codec.INT.optionalFieldOf("value", 1).forGetter(FoodTrait::value),
                    Codec.INT.optionalFieldOf("duration", 0).forGetter(FoodTrait::duration))
            .apply(instance, FoodTrait::new));

    /**
     * The network form always writes all three fields in the order type, value, duration, and
     * reads them back in that order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FoodTrait> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, FoodTrait::type,
            ByteBufCodecs.VAR_INT, FoodTrait::value,
            ByteBufCodecs.VAR_INT, FoodTrait::duration,
            FoodTrait::new);
}
