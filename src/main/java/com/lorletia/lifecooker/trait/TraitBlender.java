/*
 * Collapses several trait lists into one entry per trait type by summing values and keeping the
 * shortest duration, then rescales the values and sorts the result.
 */
package com.lorletia.lifecooker.trait;

import com.lorletia.lifecooker.cook.FoodTrait;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * 同种口味的融合：将多份口味列表中相同类型的口味合并为一条。
 *
 * <p>对每个口味类型：强度按各份强度之和的半数向上取整（最低为1），持续取各份持续的最小值；
 * 结果按口味类型 ID 排序以保证确定性。</p>
 */
public final class TraitBlender {

    private TraitBlender() {
    }

    /**
     * 将多份口味按同种类融合。
     */
    public static List<FoodTrait> blend(List<FoodTrait> sources) {
        Map<ResourceLocation, Integer> values = new LinkedHashMap<>();
        Map<ResourceLocation, Integer> durations = new LinkedHashMap<>();
        for (FoodTrait trait : sources) {
            values.merge(trait.type(), trait.value(), Integer::sum);
            // Keeping the minimum means a single short-lived source shortens the blended trait.
            durations.merge(trait.type(), trait.duration(), Math::min);
        }
        List<FoodTrait> result = new ArrayList<>(values.size());
        values.forEach((type, sum) -> {
            // Example: values 2 and 3 sum to 5, and ceil(2.5) gives 3; a sum of 0 or less still
            // yields 1.
            int value = Math.max(1, (int) Math.ceil(sum * 0.5D));
            result.add(new FoodTrait(type, value, durations.get(type)));
        });
        // The sort replaces the map's insertion order, so input order never affects the output.
        result.sort(Comparator.comparing(t -> t.type().toString()));
        return result;
    }
}
