/*
 * Draws and drives the cooking container screen: a hand-painted panel with slot frames, a fuel
 * area whose form depends on the station kind, six queue slots plus one preview slot, and a recipe
 * book beside the panel. The menu holds all state, and the screen reads fuel ratio, fluid, queue
 * timers and display items from it on every frame. Clicks on display slots skip normal item pickup
 * and are sent to the server as menu button clicks carrying the display index. Mouse clicks, key
 * presses and typed characters are offered to the recipe book before the base container screen
 * sees them.
 */
package com.lorletia.lifecooker.client;

import com.lorletia.lifecooker.blockentity.InductionCookerBlockEntity;
import com.lorletia.lifecooker.blockentity.StoveBlockEntity;
import com.lorletia.lifecooker.cook.CookingStationKind;
import com.lorletia.lifecooker.cook.CookingTier;
import com.lorletia.lifecooker.cook.FluidFuelTiers;
import com.lorletia.lifecooker.menu.CookingMenu;
import com.lorletia.lifecooker.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.textures.FluidSpriteCache;
import net.neoforged.neoforge.fluids.FluidType;

/**
 * 烹饪界面：6 个队列位 + 1 个预览位、配方书，按灶台类型绘制燃料火焰 / 能量条 / 流体条，
 * 队列进度条画在槽内下边。
 */
public class CookingScreen extends AbstractContainerScreen<CookingMenu> implements RecipeUpdateListener {

    /**
     * Vanilla furnace flame sprite, drawn cropped from the bottom so that its visible height shows
     * the remaining fuel.
     */
    private static final ResourceLocation LIT_PROGRESS_SPRITE = ResourceLocation.withDefaultNamespace("container/furnace/lit_progress");

    /**
     * Recipe book shown beside the panel; its updateScreenPosition result replaces leftPos
     * whenever the book opens or closes.
     */
    public final CookingRecipeBookComponent recipeBookComponent = new CookingRecipeBookComponent();
    /**
     * Set in init when the screen is narrower than 379 pixels; while it is true and the book is
     * visible, render draws only the book and mouseClicked swallows every click.
     */
    private boolean widthTooNarrow;

    public CookingScreen(CookingMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // These sizes must be set before init, because the base init centres leftPos and topPos
        // from imageWidth and imageHeight.
        this.imageWidth = 176;
        this.imageHeight = 170;
        this.inventoryLabelY = 80;
    }

    @Override
    public void init() {
        super.init();
        // Computed before the book's init because the book takes this flag to decide its own
        // layout.
        this.widthTooNarrow = this.width < 379;
        this.recipeBookComponent.init(this.width, this.height, this.minecraft, this.widthTooNarrow, this.menu);
        // Overrides the centred leftPos from super.init so that the panel can shift aside for an
        // open book.
        this.leftPos = this.recipeBookComponent.updateScreenPosition(this.width, this.imageWidth);
        // The toggle button is placed at absolute coordinates, so after each toggle leftPos is
        // recomputed and the button is moved to the new panel offset (8, 20); topPos does not
        // change.
        this.addRenderableWidget(new ImageButton(this.leftPos + 8, this.topPos + 20, 20, 18,
                RecipeBookComponent.RECIPE_BUTTON_SPRITES, button -> {
            this.recipeBookComponent.toggleVisibility();
            this.leftPos = this.recipeBookComponent.updateScreenPosition(this.width, this.imageWidth);
            button.setPosition(this.leftPos + 8, this.topPos + 20);
        }));
        // Centres the title: a title 60 pixels wide gives (176 - 60) / 2 = 58.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
    }

    @Override
    public void containerTick() {
        super.containerTick();
        this.recipeBookComponent.tick();
    }

    /**
     * Bevelled frame one pixel outside a w×h area: the first fill covers one pixel past every
     * side, the second covers all of it except the right and bottom edges, and the third fills the
     * inside. A 16×16 slot therefore gets an 18×18 frame.
     */
    private void box(GuiGraphics g, int x, int y, int w, int h) {
        g.fill(x - 1, y - 1, x + w + 1, y + h + 1, 0xFFEEEEEE);
        g.fill(x - 1, y - 1, x + w, y + h, 0xFF373737);
        g.fill(x, y, x + w, y + h, 0xFF8B8B8B);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTicks, int mouseX, int mouseY) {
        int x = this.leftPos, y = this.topPos;
        // Three nested fills, each inset by 2 pixels, build the panel's border and face.
        g.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xFF373737);
        g.fill(x + 2, y + 2, x + this.imageWidth - 2, y + this.imageHeight - 2, 0xFFEEEEEE);
        g.fill(x + 4, y + 4, x + this.imageWidth - 4, y + this.imageHeight - 4, 0xFFC6C6C6);
        // 槽位边框
        for (Slot slot : this.menu.slots) {
            // Only slots at a non-negative x get a frame.
            if (slot.x >= 0) box(g, x + slot.x, y + slot.y, 16, 16);
        }
        // 燃料区（按灶台类型）
        var kind = this.menu.getStationKind();
        if (kind.usesItemFuel()) {
            int fx = x + CookingMenu.LIT_ICON_POS[0], fy = y + CookingMenu.LIT_ICON_POS[1];
            int size = CookingMenu.LIT_ICON_SIZE;
            box(g, fx, fy, size, size);
            if (this.menu.fuelAmount() > 0) {
                // Flame height is at least 1 pixel whenever any fuel is left: with a size of 14
                // and a ratio of 0.5, ceil(0.5 × 13) + 1 = 8 rows.
                int h = Mth.ceil(this.menu.getFuelRatio() * (size - 1)) + 1;
                // The source v offset of size - h takes only the bottom h rows of the sprite, and
                // they are drawn at the bottom of the box, so the flame burns down from the top.
                g.blitSprite(LIT_PROGRESS_SPRITE, size, size, 0, size - h, fx, fy + size - h, size, h);
            }
        } else if (kind != CookingStationKind.CAMPFIRE) {
            // 能量条 / 流体条
            int fx = x + CookingMenu.GAUGE_POS[0], fy = y + CookingMenu.GAUGE_POS[1];
            // Every non-campfire station that burns no item fuel gets a vertical gauge; a campfire
            // gets no fuel display at all.
            int gw = CookingMenu.GAUGE_WIDTH, gh = CookingMenu.GAUGE_HEIGHT;
            box(g, fx, fy, gw, gh);
            // Truncated to whole pixels: a gauge 50 high at a ratio of 0.33 fills 16 rows, and a
            // ratio of 0 fills none, so the gauge renderers draw nothing.
            int filled = (int) (gh * this.menu.getFuelRatio());
            if (kind.usesEnergy()) {
                renderEnergyGauge(g, fx, fy, gw, gh, filled);
            } else {
                renderFluidGauge(g, fx, fy, gw, gh, filled);
            }
        }
        // Label drawn at the same y as inventoryLabelY.
        g.drawString(this.font, Component.literal("制作"), x + 110, y + 80, 0xFF404040, false);
    }

    /** 能量条：红色填充 + 横向条纹，顶部画一条亮线。 */
    private void renderEnergyGauge(GuiGraphics g, int fx, int fy, int gw, int gh, int filled) {
        // An empty gauge keeps only the frame drawn by box.
        if (filled <= 0) return;
        // The gauge fills upward from its bottom edge.
        int top = fy + gh - filled;
        g.fill(fx, top, fx + gw, fy + gh, 0xFFB71C1C);              // 红色填充
        // A darker stripe every 3 pixels, starting 2 below the fill top; Math.min keeps the last
        // stripe from going past the gauge bottom.
        for (int sy = top + 2; sy < fy + gh; sy += 3) {              // 横向条纹
            g.fill(fx, sy, fx + gw, Math.min(sy + 1, fy + gh), 0xFF8E1010);
        }
        g.fill(fx, top, fx + gw, top + 1, 0x55FFFFFF);               // 顶部亮线
    }

    /** 用流体的静止纹理平铺液面，按填充高度裁剪。 */
    private void renderFluidGauge(GuiGraphics g, int fx, int fy, int gw, int gh, int filled) {
        Fluid fluid = this.menu.fluid();
        // Draws nothing when no fluid is stored, when the fill rounds to zero, or below when the
        // fluid has no still texture or sprite.
        if (fluid == null || filled <= 0) return;
        var fluidType = IClientFluidTypeExtensions.of(fluid);
        var still = fluidType.getStillTexture();
        var sprite = still == null ? null
                : FluidSpriteCache.getSprite(still);
        if (sprite == null) return;
        int top = fy + gh - filled;
        // The whole gauge is tiled with 16-pixel sprites, and the scissor clips them to the filled
        // rows and the gauge width, so partial tiles never spill outside; disableScissor must
        // follow before anything else is drawn.
        g.enableScissor(fx, top, fx + gw, fy + gh);
        for (int ty = 0; ty < gh; ty += 16) {
            for (int tx = 0; tx < gw; tx += 16) {
                g.blit(fx + tx, fy + ty, 0, 16, 16, sprite);
            }
        }
        g.disableScissor();
        // Semi-transparent highlight line on the fluid surface, as on the energy gauge.
        g.fill(fx, top, fx + gw, top + 1, 0x55FFFFFF);
    }

    /** 液体在 tooltip 里用的展示名；没有译名时退回注册名路径 */
    private static String fluidName(Fluid fluid) {
        FluidType t = fluid.getFluidType();
        // A translatable component whose key has no translation renders the key itself, which this
        // check catches.
        String name = t.getDescription().getString();
        if (!name.isEmpty() && !name.equals(t.getDescriptionId())) return name;
        // Fallback turns a registry path such as "crude_oil" into "crude oil"; the namespace is
        // dropped.
        return BuiltInRegistries.FLUID.getKey(fluid)
                .getPath().replace('_', ' ');
    }

    /** 显示位是否按「未知料理」遮盖：预览位档位为 0，或队列位仍在烹饪且为不可名状料理 */
    private boolean unknown(int d) {
        // An empty display slot is never masked.
        if (this.menu.displayItem(d).isEmpty()) return false;
        // Index 6 is the preview slot, masked while its tier is 0; queue slots 0 to 5 are masked
        // only while still cooking an unspeakable dish, so the dish shows once it is finished.
        return d == 6
                ? this.menu.previewTier() == 0
                : this.menu.remaining(d) > 0
                        && this.menu.displayItem(d).is(ModItems.UNSPEAKABLE_FOOD.get());
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        // Narrow screen with an open book: only the background and the book are drawn, hiding the
        // panel, the slot overlays and the slot tooltips.
        if (this.recipeBookComponent.isVisible() && this.widthTooNarrow) {
            this.renderBackground(g, mouseX, mouseY, partialTicks);
            this.recipeBookComponent.render(g, mouseX, mouseY, partialTicks);
        } else {
            super.render(g, mouseX, mouseY, partialTicks);
            this.recipeBookComponent.render(g, mouseX, mouseY, partialTicks);
            // Drawn after super.render so that ghost ingredients lie on top of the rendered slots.
            this.recipeBookComponent.renderGhostRecipe(g, this.leftPos, this.topPos, true, partialTicks);
            // 显示位遮盖 + 槽内进度条
            for (int i = 0; i < 7; i++) {
                // Display indexes 0 to 5 map to queue positions and 6 maps to the preview
                // position.
                int[] p = i < 6 ? CookingMenu.QUEUE_POS[i] : CookingMenu.PREVIEW_POS;
                int sx = this.leftPos + p[0], sy = this.topPos + p[1];
                // Drawn after super.render, so the grey square covers the item icon already in the
                // slot.
                if (this.unknown(i)) {
                    // 未知料理：灰底盖住物品并画 ?
                    g.fill(sx, sy, sx + 16, sy + 16, 0xFF8B8B8B);
                    g.drawString(this.font, "?", sx + 5, sy + 3, 0xFFFFFFFF, true);
                }
                // Only occupied queue entries still cooking get a bar; the preview slot never
                // does, since it is not a queue entry.
                if (i < this.menu.queueSize() && this.menu.remaining(i) > 0) {
                    g.fill(sx + 2, sy + 13, sx + 15, sy + 15, 0xFF000000);
                    // max(1, ...) guards the division against a zero total.
                    int total = Math.max(1, this.menu.total(i));
                    // The bar shrinks as time runs out: with a total of 200 and 100 remaining it
                    // is 13 × 100 / 200 = 6 pixels, and it never drops below 1 pixel while time
                    // remains.
                    int w = Math.max(1, 13 * this.menu.remaining(i) / total);
                    g.fill(sx + 2, sy + 13, sx + 2 + w, sy + 14, 0xFF70CC45);
                }
            }
            this.renderTooltip(g, mouseX, mouseY);
        }
        // Called in both branches, so recipe book tooltips show even when the panel is hidden.
        this.recipeBookComponent.renderTooltip(g, this.leftPos, this.topPos, mouseX, mouseY);
    }

    @Override
    protected void renderTooltip(GuiGraphics g, int mouseX, int mouseY) {
        // 队列位 tooltip：菜名 + 剩余时间
        if (this.hoveredSlot != null) {
            // displayIndex maps a slot index to a display position 0 to 6, or to a negative value
            // for ordinary slots.
            int d = this.menu.displayIndex(this.hoveredSlot.index);
            if (d >= 0 && !this.menu.displayItem(d).isEmpty()) {
                List<Component> lines = new ArrayList<>();
                if (this.unknown(d)) {
                    lines.add(Component.literal("未知料理"));
                } else {
                    lines.addAll(this.getTooltipFromContainerItem(this.menu.displayItem(d)));
                }
                // A preview tier of 1 to 3 picks 简易, 复杂 or 精致; the empty first entry is skipped by
                // the tier > 0 check.
                if (d == 6 && this.menu.previewTier() > 0) {
                    String tier = new String[]{"", "简易", "复杂", "精致"}[this.menu.previewTier()];
                    lines.add(Component.literal("档位：" + tier));
                }
                if (d < 6) {
                    // Remaining time is in ticks: 130 ticks show as 6.5 seconds, and 0 means the
                    // dish is ready to collect.
                    lines.add(Component.literal(
                            this.menu.remaining(d) == 0 ? "已完成 · 点击领取"
                                    : String.format(Locale.ROOT, "剩余 %.1f 秒 · 点击取消并退还原料", this.menu.remaining(d) / 20.0)));
                } else {
                    lines.add(Component.literal("点击加入队列"));
                }
                g.renderTooltip(this.font, lines, Optional.empty(), mouseX, mouseY);
                // Returning here keeps the vanilla item tooltip from being drawn as well.
                return;
            }
        }
        // 燃料 tooltip：按灶台类型
        if (this.menu.getStationKind().usesItemFuel()
                && mouseX >= this.leftPos + CookingMenu.LIT_ICON_POS[0]
                && mouseX < this.leftPos + CookingMenu.LIT_ICON_POS[0] + CookingMenu.LIT_ICON_SIZE
                && mouseY >= this.topPos + CookingMenu.LIT_ICON_POS[1]
                && mouseY < this.topPos + CookingMenu.LIT_ICON_POS[1] + CookingMenu.LIT_ICON_SIZE) {
            // Item fuel amount is in ticks of burn time, shown as seconds.
            g.renderTooltip(this.font, Component.literal(
                    String.format(Locale.ROOT, "剩余燃烧 %.1f 秒", this.menu.fuelAmount() / 20.0)), mouseX, mouseY);
            return;
        }
        // The gauge tooltip needs the same conditions as drawing the gauge: no fuel slot and not a
        // campfire.
        if (mouseX >= this.leftPos + CookingMenu.GAUGE_POS[0]
                && mouseX < this.leftPos + CookingMenu.GAUGE_POS[0] + CookingMenu.GAUGE_WIDTH
                && mouseY >= this.topPos + CookingMenu.GAUGE_POS[1]
                && mouseY < this.topPos + CookingMenu.GAUGE_POS[1] + CookingMenu.GAUGE_HEIGHT
                && !this.menu.hasFuelSlot()
                && this.menu.getStationKind() != CookingStationKind.CAMPFIRE) {
            if (this.menu.getStationKind().usesEnergy()) {
                // Energy stations show stored FE against the induction cooker's fixed capacity.
                g.renderTooltip(this.font, Component.literal(
                        this.menu.fuelAmount() + " / " + InductionCookerBlockEntity.ENERGY_CAPACITY + " FE"), mouseX, mouseY);
            } else {
                g.renderTooltip(this.font, this.fluidTooltip(), Optional.empty(), mouseX, mouseY);
            }
            return;
        }
        // Anywhere else the normal hovered-item tooltip applies.
        super.renderTooltip(g, mouseX, mouseY);
    }

    /** 流体灶的 tooltip：当前燃料 / 热值 / 存量 / 单份消耗 / 满槽可做 */
    private List<Component> fluidTooltip() {
        List<Component> lines = new ArrayList<>();
        Fluid fluid = this.menu.fluid();
        // Tier 0 covers both an empty tank and a fluid that FluidFuelTiers gives no tier; both
        // show as empty, but the stored amount is still listed.
        int tier = fluid == null ? 0 : FluidFuelTiers.tierOf(fluid);
        if (tier <= 0) {
            lines.add(Component.literal("燃料：空"));
        } else {
            lines.add(Component.literal("燃料："
                    + fluidName(fluid) + "（" + BuiltInRegistries.FLUID.getKey(fluid)
                    + "）," + FluidFuelTiers.numeral(tier) + "级燃料"));
            lines.add(Component.literal("热值："
                    + FluidFuelTiers.heat(tier) + "%（熔岩 = 100%）"));
        }
        lines.add(Component.literal("存量：" + this.menu.fuelAmount()
                + " / " + StoveBlockEntity.FLUID_CAPACITY + " mB"));
        // Per-tier costs and portions are shown only for a usable fuel, since they depend on the
        // tier.
        if (tier > 0) {
            lines.add(Component.literal("单份消耗：简易 "
                    + FluidFuelTiers.costFor(tier, CookingTier.SIMPLE) + " · 复杂 "
                    + FluidFuelTiers.costFor(tier, CookingTier.COMPLEX) + " · 精致 "
                    + FluidFuelTiers.costFor(tier, CookingTier.REFINED) + " mB"));
            lines.add(Component.literal("满槽可做："
                    + FluidFuelTiers.portions(tier, StoveBlockEntity.FLUID_CAPACITY) + " 份（简易）"));
        }
        return lines;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The book gets the click first; if it used the click, the panel never sees it.
        if (this.recipeBookComponent.mouseClicked(mouseX, mouseY, button)) return true;
        // A narrow screen with an open book swallows the click, so slots hidden under the book
        // cannot be clicked.
        return (this.widthTooNarrow && this.recipeBookComponent.isVisible()) || super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
        // Display slots return before super.slotClicked, so their items can never be picked up,
        // moved or shift-clicked.
        int d = this.menu.displayIndex(slotId);
        if (d >= 0) {
            // 队列位点击 → 以显示位下标发送菜单按钮点击
            if (mouseButton == 0 && type == ClickType.PICKUP && this.minecraft.gameMode != null) {
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, d);
            }
            return;
        }
        super.slotClicked(slot, slotId, mouseButton, type);
        // After a normal slot click, the book is notified so it can update the ghost recipe it
        // shows.
        this.recipeBookComponent.slotClicked(slot);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return this.recipeBookComponent.keyPressed(keyCode, scanCode, modifiers)
                || super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return this.recipeBookComponent.charTyped(codePoint, modifiers) || super.charTyped(codePoint, modifiers);
    }

    @Override
    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop, int button) {
        // A click counts as outside only when it misses both the panel and the recipe book, so
        // clicks on the open book do not throw items out.
        boolean outside = mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + this.imageWidth || mouseY >= guiTop + this.imageHeight;
        return this.recipeBookComponent.hasClickedOutside(mouseX, mouseY, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, button) && outside;
    }

    @Override
    public void recipesUpdated() {
        // Forwards recipe unlock updates so the book refreshes its lists.
        this.recipeBookComponent.recipesUpdated();
    }

    @Override
    public RecipeBookComponent getRecipeBookComponent() {
        // Exposes the book for the RecipeUpdateListener contract.
        return this.recipeBookComponent;
    }
}
