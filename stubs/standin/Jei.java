// Stand-in for the JEI runtime (not JEI itself): finds the @JeiPlugin classes, runs their registration in JEI's order,
// then lays out every recipe through its category with a recording builder and draws it; tests read the public maps.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public final class Jei implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    public enum Role { INPUT, OUTPUT }

    /** One laid-out slot and the stacks it shows, in the order they were added. */
    public record Slot(Role role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            stacks.addAll(List.of(ingredient.getItems()));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }
    }

    /** A recipe as laid out by its category's setRecipe, and the category-sized canvas its category's draw drew into. */
    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<Slot> slots = new ArrayList<>();
        public final GuiGraphics graphics;

        Layout(int width, int height) { graphics = new GuiGraphics(width, height, 1); }

        @Override public IRecipeSlotBuilder addInputSlot(int x, int y) { return add(Role.INPUT, x, y); }
        @Override public IRecipeSlotBuilder addOutputSlot(int x, int y) { return add(Role.OUTPUT, x, y); }

        private Slot add(Role role, int x, int y) {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        }
    }

    public final Map<ResourceLocation, IModPlugin> plugins = new LinkedHashMap<>();
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    /** Per registered recipe object. */
    public final Map<Object, Layout> layouts = new LinkedHashMap<>();

    /** Runs every @JeiPlugin among the classes; call once the client level has its recipes. */
    public static Jei run(Collection<Class<?>> classes) throws ReflectiveOperationException {
        Jei jei = new Jei();
        for (Class<?> c : classes) {
            if (!c.isAnnotationPresent(JeiPlugin.class)) continue;
            IModPlugin plugin = (IModPlugin) c.getDeclaredConstructor().newInstance();
            if (jei.plugins.putIfAbsent(plugin.getPluginUid(), plugin) != null) throw new IllegalStateException("Duplicate plugin " + plugin.getPluginUid());
        }
        // Only these three plugin steps run; JEI also calls each plugin's other registration
        // steps, such as item subtypes, ingredients and GUI handlers, and onRuntimeAvailable.
        jei.plugins.values().forEach(p -> p.registerCategories(jei));
        jei.plugins.values().forEach(p -> p.registerRecipes(jei));
        jei.plugins.values().forEach(p -> p.registerRecipeCatalysts(jei));
        jei.recipes.forEach((type, list) -> jei.layOut(jei.categories.get(type), list));
        return jei;
    }

    private <T> void layOut(IRecipeCategory<T> category, List<Object> list) {
        for (Object object : list) {
            T recipe = category.getRecipeType().getRecipeClass().cast(object);
            Layout layout = new Layout(category.getWidth(), category.getHeight());
            // The focus group is always empty and draw runs once per recipe with the mouse at 0,0,
            // whereas JEI passes the viewer's current focus and redraws with the real mouse
            // position each frame.
            category.setRecipe(layout, recipe, new IFocusGroup() {});
            category.draw(recipe, layout, layout.graphics, 0, 0);
            layouts.put(object, layout);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) {
        return (List<T>) recipes.getOrDefault(type, List.of());
    }

    private void requireCategory(RecipeType<?> type) {
        if (!categories.containsKey(type)) throw new IllegalStateException("No category for recipe type " + type);
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            if (categories.putIfAbsent(category.getRecipeType(), category) != null) throw new IllegalStateException("Duplicate category " + category.getRecipeType());
        }
    }

    @Override public IJeiHelpers getJeiHelpers() { return this; }
    @Override public IGuiHelper getGuiHelper() { return this; }

    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> added) {
        requireCategory(type);
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalysts(RecipeType<?> type, ItemLike... added) {
        requireCategory(type);
        for (ItemLike like : added) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(new ItemStack(like));
    }

    @Override public IDrawable createDrawableItemStack(ItemStack stack) { return new Drawable(stack, 16, 16); }
    /**
     * JEI's getRecipeArrow gives a textured arrow; this stub's arrow is only the plain fills
     * painted in Drawable.draw.
     */
    @Override public IDrawable getRecipeArrow() { return new Drawable(null, 24, 16); }

    /** An item drawn as an item, or (no stack) a grey arrow pointing right: a shaft and a narrowing head. */
    private record Drawable(ItemStack stack, int getWidth, int getHeight) implements IDrawable {
        @Override
        public void draw(GuiGraphics g, int x, int y) {
            if (stack != null) {
                g.renderItem(stack, x, y);
                return;
            }
            g.fill(x, y + 6, x + 16, y + 10, 0xFF8B8B8B);
            for (int i = 0; i < 8; i++) g.fill(x + 16 + i, y + i, x + 17 + i, y + 16 - i, 0xFF8B8B8B);
        }
    }
}
