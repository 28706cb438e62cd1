// Stand-in for mezz.jei.api.gui.ingredient.IRecipeSlotsView (not the real interface): the laid-out slots of a recipe; the mod only receives it.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
