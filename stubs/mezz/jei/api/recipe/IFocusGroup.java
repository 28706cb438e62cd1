// Stand-in for mezz.jei.api.recipe.IFocusGroup (not the real interface): the focuses a recipe is shown for; the mod only passes it on.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
