// Stand-in for net.minecraft.world.inventory.RecipeBookType (not the real enum): a plain class, so enum extensions can add values.
package net.minecraft.world.inventory;

public final class RecipeBookType {
    private final String name;

    public RecipeBookType(String name) {
        this.name = name;
    }

    public String name() { return name; }

    @Override
    public String toString() { return name; }
}
