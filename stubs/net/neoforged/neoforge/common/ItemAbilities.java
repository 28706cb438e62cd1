// Stand-in for net.neoforged.neoforge.common.ItemAbilities (not the real class): the abilities the mod asks items about.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    public static final ItemAbility SHOVEL_DOUSE = ItemAbility.get("shovel_douse");
    public static final ItemAbility FIRESTARTER_LIGHT = ItemAbility.get("firestarter_light");

    private ItemAbilities() {}
}
