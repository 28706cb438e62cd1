/*
 * Turns the traits stored on a finished item into vanilla status effects on the server-side entity
 * that used it. TraitType maps each trait id to an effect, and traits with an unknown id, a
 * non-positive duration or no mapped effect are skipped.
 */
package com.lorletia.lifecooker.trait;

import com.lorletia.lifecooker.cook.FoodTrait;
import com.lorletia.lifecooker.registry.ModDataComponents;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * 进食后施加口味效果：实体吃完（或喝完/吞下）物品时，将菜品携带的口味
 * 转化为原版状态效果——持续 = 口味持续（秒），强度受口味强度牵引；无映射的口味不施加效果。
 */
public final class TraitEffects {

    private TraitEffects() {
    }

    /**
     * 读取物品携带的口味列表（无口味则空列表）。
     */
    public static List<FoodTrait> foodTraits(ItemStack stack) {
        // Callers get a list even when the component is absent, so they need no null check.
        return stack.getOrDefault(ModDataComponents.FOOD_TRAITS.get(), List.of());
    }

    /**
     * 使用完成事件处理：依口味施加原版效果。仅在服务端实体上生效。
     */
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        ItemStack stack = event.getItem();
        if (stack.isEmpty()) {
            return;
        }
        LivingEntity entity = event.getEntity();
        if (entity.level().isClientSide()) {
            return;
        }
        for (FoodTrait trait : foodTraits(stack)) {
            TraitType type = TraitType.byId(trait.type());
            // Traits whose duration would convert to zero or negative ticks are dropped here,
            // along with unknown ids.
            if (type == null || trait.duration() <= 0) {
                continue;
            }
            // Example: a speed trait with value 2 and duration 30 becomes Speed at amplifier 1 for
            // 600 ticks; a value of 0 or below clamps to amplifier 0.
            Holder<MobEffect> effect = type.effect();
            if (effect == null) {
                continue;
            }
            // 口味持续单位为秒，效果实例持续单位为 tick；强度 1 对应效果等级 0。
            entity.addEffect(new MobEffectInstance(effect, trait.duration() * 20, Math.max(0, trait.value() - 1)));
        }
    }
}
