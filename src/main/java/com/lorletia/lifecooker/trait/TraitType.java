/*
 * Enumerates the known trait kinds, each with a lifecooker-namespaced id and an optional vanilla
 * effect holder. A static map filled from every constant answers id lookups, and a null holder
 * marks traits that TraitEffects skips.
 */
package com.lorletia.lifecooker.trait;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

import org.jetbrains.annotations.Nullable;

/**
 * 口味类型注册表：口味表的代码枚举校验集。未知口味按 ID 查找时返回 null。
 *
 * <p>部分口味有对应的原版效果：食用带该口味的菜品后，持续 = 口味持续（秒）、强度受口味强度牵引。
 * 无映射的口味不施加任何效果。
 * 效果以 {@link Holder} 保存。</p>
 */
public enum TraitType {
    ATTACK("attack", MobEffects.DAMAGE_BOOST),
    RESISTANCE("resistance", MobEffects.DAMAGE_RESISTANCE),
    HEALTH("health", MobEffects.HEALTH_BOOST),
    REGENERATION("regeneration", MobEffects.REGENERATION),
    SPEED("speed", MobEffects.MOVEMENT_SPEED),
    SATURATION("saturation", MobEffects.SATURATION),
    NIGHT_VISION("night_vision", MobEffects.NIGHT_VISION),
    HASTE("haste", MobEffects.DIG_SPEED),
    LUCK("luck", MobEffects.LUCK),
    /**
     * These three have no effect holder, so effect() returns null for them.
     */
    EXPERIENCE("experience", null),
    COLD_RESISTANCE("cold_resistance", null),
    HEAT_RESISTANCE("heat_resistance", null);

    /**
     * Only ids in the lifecooker namespace can match, because every key comes from id().
     */
    private static final Map<ResourceLocation, TraitType> BY_ID = new HashMap<>();

    private final String name;
    private final Holder<MobEffect> effect;

    static {
        // Enum constructors cannot touch static fields, so the map is filled here after all
        // constants exist.
        for (TraitType type : values()) {
            BY_ID.put(type.id(), type);
        }
    }

    TraitType(String name, Holder<MobEffect> effect) {
        this.name = name;
        this.effect = effect;
    }

    public ResourceLocation id() {
        // A new ResourceLocation is built on each call, for example lifecooker:night_vision; map
        // lookups work through equality, not identity.
        return ResourceLocation.fromNamespaceAndPath("lifecooker", name);
    }

    /**
     * 对应的原版效果持有者；null 表示该口味不施加效果。
     */
    @Nullable
    public Holder<MobEffect> effect() {
        return effect;
    }

    /**
     * 按 ID 查找口味类型；未知 ID 返回 null。
     */
    @Nullable
    public static TraitType byId(ResourceLocation id) {
        return BY_ID.get(id);
    }
}
