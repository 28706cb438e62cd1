// Stand-in for net.minecraft.client.gui.screens.recipebook.RecipeBookComponent (not the real class): the book left of a menu's panel:
// tabs of the book type's categories with known recipes, a search field, pages of 20 recipe buttons (red when the ingredients are
// missing) and the ghost of a recipe clicked without them. One button per recipe; the host can ask what is shown and where.
package net.minecraft.client.gui.screens.recipebook;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.RecipeBookCategories;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public class RecipeBookComponent {
    public static final WidgetSprites RECIPE_BUTTON_SPRITES = new WidgetSprites(
            ResourceLocation.withDefaultNamespace("recipe_book/button"), ResourceLocation.withDefaultNamespace("recipe_book/button_highlighted"));
    public static final int WIDTH = 147, HEIGHT = 166, PER_PAGE = 20;
    protected Minecraft minecraft;
    protected RecipeBookMenu<?, ?> menu;
    private int width, height, xOffset, page;
    private boolean widthTooNarrow, visible, searching;
    private String search = "";
    private final List<RecipeBookCategories> tabs = new ArrayList<>();
    private RecipeBookCategories selectedTab;
    private List<RecipeHolder<?>> recipes = List.of();
    private final Set<RecipeHolder<?>> craftable = new HashSet<>();
    private RecipeHolder<?> ghost;

    public void init(int width, int height, Minecraft minecraft, boolean widthTooNarrow, RecipeBookMenu<?, ?> menu) {
        this.width = width;
        this.height = height;
        this.minecraft = minecraft;
        this.widthTooNarrow = widthTooNarrow;
        this.menu = menu;
        xOffset = widthTooNarrow ? 0 : 86;
        if (visible) refresh();
    }

    /** The panel's left edge: centred, or 77 further right while the book is open beside it. */
    public int updateScreenPosition(int width, int imageWidth) {
        return visible && !widthTooNarrow ? 177 + (width - imageWidth - 200) / 2 : (width - imageWidth) / 2;
    }

    public void toggleVisibility() { setVisible(!visible); }

    public void setVisible(boolean visible) {
        // This only flips the flag; the real book also records the open state in the player's
        // recipe book and sends that setting to the server.
        this.visible = visible;
        if (visible) refresh();
    }

    public boolean isVisible() { return visible; }

    public void tick() {
        if (visible) refresh();
    }

    public void recipesUpdated() {
        if (visible) refresh();
    }

    /** A click on a grid slot clears the ghost. */
    public void slotClicked(Slot slot) {
        if (slot != null && slot.index < menu.getSize()) ghost = null;
        if (visible) refresh();
    }

    /** Tabs, the selected tab's recipes whose result name holds the search text, and which of them the player can make now. */
    private void refresh() {
        // This stub has no craftable-only filter toggle, which the real book has.
        tabs.clear();
        for (RecipeBookCategories tab : minecraft.recipeBook.getCategories(menu.getRecipeBookType())) {
            if (!minecraft.recipeBook.getRecipes(tab).isEmpty()) tabs.add(tab);
        }
        if (!tabs.contains(selectedTab)) {
            selectedTab = tabs.isEmpty() ? null : tabs.get(0);
            page = 0;
        }
        String text = search.toLowerCase(Locale.ROOT);
        recipes = selectedTab == null ? List.of() : minecraft.recipeBook.getRecipes(selectedTab).stream()
                .filter(h -> result(h).getHoverName().getString().toLowerCase(Locale.ROOT).contains(text)).toList();
        StackedContents contents = new StackedContents();
        minecraft.player.getInventory().items.forEach(contents::accountSimpleStack);
        menu.fillCraftSlotsStackedContents(contents);
        craftable.clear();
        for (RecipeHolder<?> h : recipes) if (contents.canCraft(((Recipe<?>) h.value()).getIngredients())) craftable.add(h);
        page = Math.min(page, pages() - 1);
    }

    private ItemStack result(RecipeHolder<?> holder) {
        return ((Recipe<?>) holder.value()).getResultItem(minecraft.level.registryAccess());
    }

    public List<RecipeBookCategories> tabs() { return List.copyOf(tabs); }

    public RecipeBookCategories selectedTab() { return selectedTab; }

    /** The recipes on the shown page, in button order. */
    public List<RecipeHolder<?>> recipes() { return recipes.subList(page * PER_PAGE, Math.min(recipes.size(), (page + 1) * PER_PAGE)); }

    public boolean isCraftable(RecipeHolder<?> recipe) { return craftable.contains(recipe); }

    public RecipeHolder<?> ghostRecipe() { return ghost; }

    public int page() { return page; }

    public int pages() { return Math.max(1, (recipes.size() + PER_PAGE - 1) / PER_PAGE); }

    private int left() { return (width - WIDTH) / 2 - xOffset; }

    private int top() { return (height - HEIGHT) / 2; }

    public Rectangle tabArea(int i) { return new Rectangle(left() - 30, top() + 3 + 27 * i, 35, 27); }

    public Rectangle recipeArea(int i) { return new Rectangle(left() + 11 + 25 * (i % 5), top() + 31 + 25 * (i / 5), 25, 25); }

    public Rectangle searchArea() { return new Rectangle(left() + 25, top() + 13, 81, 14); }

    /** The previous (-1) or next (1) page arrow. */
    public Rectangle pageArea(int step) { return new Rectangle(left() + (step < 0 ? 38 : 93), top() + 137, 12, 17); }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        int l = left(), t = top();
        for (int i = 0; i < tabs.size(); i++) {
            Rectangle r = tabArea(i);
            boolean selected = tabs.get(i) == selectedTab;
            int x = selected ? r.x - 2 : r.x;
            g.fill(x, r.y, x + r.width, r.y + r.height - 1, 0xFF373737);
            g.fill(x + 1, r.y + 1, x + r.width, r.y + r.height - 2, selected ? 0xFFC6C6C6 : 0xFF8B8B8B);
            List<ItemStack> icons = tabs.get(i).getIconItems();
            for (int n = 0; n < icons.size() && n < 2; n++) g.renderItem(icons.get(n), x + (icons.size() == 1 ? 9 : 3 + 11 * n), r.y + 5);
        }
        g.fill(l, t, l + WIDTH, t + HEIGHT, 0xFF373737);
        g.fill(l + 2, t + 2, l + WIDTH - 2, t + HEIGHT - 2, 0xFFC6C6C6);
        Rectangle s = searchArea();
        g.fill(s.x, s.y, s.x + s.width, s.y + s.height, searching ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.fill(s.x + 1, s.y + 1, s.x + s.width - 1, s.y + s.height - 1, 0xFF000000);
        g.drawString(minecraft.font, search.isEmpty() && !searching ? "Search..." : search + (searching ? "_" : ""),
                s.x + 3, s.y + 3, search.isEmpty() && !searching ? 0xFF808080 : 0xFFFFFFFF, false);
        List<RecipeHolder<?>> shown = recipes();
        for (int i = 0; i < shown.size(); i++) {
            Rectangle r = recipeArea(i);
            g.fill(r.x + 1, r.y + 1, r.x + r.width - 1, r.y + r.height - 1, r.contains(mouseX, mouseY) ? 0xFFFFFFFF : 0xFF373737);
            g.fill(r.x + 2, r.y + 2, r.x + r.width - 2, r.y + r.height - 2, craftable.contains(shown.get(i)) ? 0xFF8B8B8B : 0xFFB04040);
            g.renderItem(result(shown.get(i)), r.x + 4, r.y + 4);
        }
        if (pages() > 1) {
            String label = (page + 1) + "/" + pages();
            g.drawString(minecraft.font, label, l + 73 - minecraft.font.width(label) / 2, t + 141, 0xFFFFFFFF, false);
            if (page > 0) arrow(g, pageArea(-1), "<");
            if (page < pages() - 1) arrow(g, pageArea(1), ">");
        }
    }

    private void arrow(GuiGraphics g, Rectangle r, String text) {
        g.fill(r.x, r.y, r.x + r.width, r.y + r.height, 0xFF5A5A5A);
        g.drawString(minecraft.font, text, r.x + 3, r.y + 5, 0xFFFFFFFF, false);
    }

    /** The ghost's ingredients in the empty grid slots (ingredient i in slot i) and its result, faded over a red box. */
    public void renderGhostRecipe(GuiGraphics g, int leftPos, int topPos, boolean bigResultSlot, float partialTick) {
        if (ghost == null) return;
        // Each ingredient's first item is shown, with ingredient i in grid slot i, while the real
        // ghost follows the recipe's shape and cycles through each ingredient's items over time.
        for (int i = 0; i < grid(); i++) paintGhost(g, menu.getSlot(i), ghostItem(i), leftPos, topPos, 0);
        paintGhost(g, menu.getSlot(menu.getResultSlotIndex()), result(ghost), leftPos, topPos, bigResultSlot ? 4 : 0);
    }

    private int grid() { return menu.getGridWidth() * menu.getGridHeight(); }

    /** The ghost's first item for ingredient i, or empty. */
    private ItemStack ghostItem(int i) {
        List<Ingredient> ingredients = ((Recipe<?>) ghost.value()).getIngredients();
        return i < ingredients.size() && !ingredients.get(i).isEmpty() ? ingredients.get(i).getItems()[0] : ItemStack.EMPTY;
    }

    private void paintGhost(GuiGraphics g, Slot slot, ItemStack stack, int leftPos, int topPos, int pad) {
        if (stack.isEmpty() || slot.hasItem()) return;
        int x = leftPos + slot.x, y = topPos + slot.y;
        g.fill(x - pad, y - pad, x + 16 + pad, y + 16 + pad, 0x30FF0000);
        g.renderItem(stack, x, y);
        g.fill(x, y, x + 16, y + 16, 0x80888888);
    }

    /** The hovered recipe button's result tooltip, or the hovered ghost ingredient's. */
    public void renderTooltip(GuiGraphics g, int leftPos, int topPos, int mouseX, int mouseY) {
        if (!visible) return;
        List<RecipeHolder<?>> shown = recipes();
        for (int i = 0; i < shown.size(); i++) {
            if (recipeArea(i).contains(mouseX, mouseY)) {
                g.renderTooltip(minecraft.font, result(shown.get(i)).getTooltipLines(minecraft.player), Optional.empty(), mouseX, mouseY);
                return;
            }
        }
        for (int i = 0; ghost != null && i < grid(); i++) {
            Slot slot = menu.getSlot(i);
            ItemStack stack = ghostItem(i);
            if (!stack.isEmpty() && !slot.hasItem() && new Rectangle(leftPos + slot.x, topPos + slot.y, 16, 16).contains(mouseX, mouseY)) {
                g.renderTooltip(minecraft.font, stack.getTooltipLines(minecraft.player), Optional.empty(), mouseX, mouseY);
                return;
            }
        }
    }

    /** Left clicks: the search field takes focus; a recipe button places its recipe; the page arrows turn pages; a tab is selected. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible || button != 0 || minecraft.player.isSpectator()) return false;
        searching = searchArea().contains(mouseX, mouseY);
        if (searching) return true;
        List<RecipeHolder<?>> shown = recipes();
        for (int i = 0; i < shown.size(); i++) {
            if (recipeArea(i).contains(mouseX, mouseY)) return place(shown.get(i));
        }
        for (int step = -1; step <= 1; step += 2) {
            int to = page + step;
            if (pages() > 1 && to >= 0 && to < pages() && pageArea(step).contains(mouseX, mouseY)) {
                page = to;
                return true;
            }
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (tabArea(i).contains(mouseX, mouseY)) {
                if (selectedTab != tabs.get(i)) {
                    selectedTab = tabs.get(i);
                    page = 0;
                    refresh();
                }
                return true;
            }
        }
        return false;
    }

    /** Asks the server to fill the grid (all it can with shift); without the ingredients the recipe shows as a ghost instead. */
    private boolean place(RecipeHolder<?> recipe) {
        boolean canMake = craftable.contains(recipe);
        if (!canMake && ghost == recipe) return false;
        ghost = null;
        minecraft.gameMode.handlePlaceRecipe(menu.containerId, recipe, Screen.hasShiftDown());
        // The ghost is set here on the client, while in the real game the server sends a
        // ghost-recipe packet when it cannot fill the grid.
        if (!canMake) ghost = recipe;
        if (widthTooNarrow) setVisible(false);
        return true;
    }

    /** While the search field has focus, backspace edits it and every key but escape is taken. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only backspace edits the text here, while the real book uses a full text box with cursor
        // keys, and its chat key gives the search field focus.
        if (!visible || !searching) return false;
        if (keyCode == 259 && !search.isEmpty()) setSearch(search.substring(0, search.length() - 1));
        return keyCode != 256;
    }

    public boolean charTyped(char codePoint, int modifiers) {
        if (!visible || !searching || Character.isISOControl(codePoint)) return false;
        setSearch(search + codePoint);
        return true;
    }

    private void setSearch(String text) {
        search = text;
        page = 0;
        refresh();
    }

    /** Whether the click missed the open book and its tabs. */
    public boolean hasClickedOutside(double mouseX, double mouseY, int x, int y, int width, int height, int button) {
        // The panel bounds passed in are ignored here, while the real component also requires the
        // click to miss the panel itself and the selected tab.
        Rectangle book = new Rectangle(left() - 32, top(), WIDTH + 32, HEIGHT);
        return !visible || !book.contains(mouseX, mouseY);
    }
}
