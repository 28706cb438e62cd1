package com.lorletia.lifecooker.registry;

import net.minecraft.world.inventory.RecipeBookType;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;

/**
 * cooking 配方使用的配方书类型。
 */
public final class ModRecipeBookTypes {
    private ModRecipeBookTypes() {
    }

    /**
     * 通过 NeoForge 枚举扩展追加到原版 RecipeBookType 的值。
     */
    public static final EnumProxy<RecipeBookType> COOKING = new EnumProxy<>(RecipeBookType.class);

    /** 运行时取实际的 enum 值。 */
    public static RecipeBookType cooking() {
        // Resolves the extended constant at call time, so avoid caching it during class loading.
        return COOKING.getValue();
    }
}
