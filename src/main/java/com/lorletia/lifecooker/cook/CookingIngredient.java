/*
 * Pairs an Ingredient matcher with the number of items a recipe needs. CODEC reads it from data,
 * and STREAM_CODEC sends the same two fields over the network. specificity lets recipes rank how
 * precise their inputs are.
 */
package com.lorletia.lifecooker.cook;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * 配方中的一项输入：匹配集合 + 所需数量。
 *
 * <p>优先级用 {@link #specificity} 表达：简单原料为 1，其余为 0。</p>
 */
public record CookingIngredient(Ingredient ingredient, int count) {
    /**
     * The ingredient is a map codec, so its fields share one object with "count". The ingredient
     * must not be empty. A missing count becomes 1, and a count outside 1 to 64 fails to decode.
     */
    public static final Codec<CookingIngredient> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Ingredient.MAP_CODEC_NONEMPTY.forGetter(CookingIngredient::ingredient),
            Codec.intRange(1, 64)
                    .optionalFieldOf("count", 1)
                    .forGetter(CookingIngredient::count)
    ).apply(instance, CookingIngredient::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, CookingIngredient> STREAM_CODEC =
            StreamCodec.composite(
                    Ingredient.CONTENTS_STREAM_CODEC, CookingIngredient::ingredient,
                    ByteBufCodecs.VAR_INT, CookingIngredient::count,
                    CookingIngredient::new);

    /** 匹配特异性：简单原料为 1，其余为 0。 */
    public int specificity() {
        // Only two values are possible: 1 when isSimple() is true, otherwise 0.
        return ingredient.isSimple() ? 1 : 0;
    }
}
