// Stand-in for net.minecraft.world.inventory.ContainerData (not the real interface): int values a menu syncs.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
