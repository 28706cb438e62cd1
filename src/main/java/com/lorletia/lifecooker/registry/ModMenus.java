/*
 * Registers the single menu type that cooking screens open with. It is built so the server can
 * send extra data to the client when the menu opens.
 */
package com.lorletia.lifecooker.registry;

import com.lorletia.lifecooker.menu.CookingMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "lifecooker");

    /**
     * IMenuTypeExtension.create uses the CookingMenu constructor that reads a network buffer, so
     * the client-side menu is built from what the server wrote.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CookingMenu>> COOKING =
            MENUS.register("cooking", () -> IMenuTypeExtension.create(CookingMenu::new));
}
