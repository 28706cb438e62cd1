// Stand-in for net.minecraft.world.item.ItemStack (not the real class): an item, a count and data components.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    /** id, count (1 to 99) and the saved components; an unknown id or air is an error. */
    public static final Codec<ItemStack> STRICT_CODEC = new MapCodec<ItemStack>() {
        @Override
        public <T> DataResult<ItemStack> decode(DynamicOps<T> ops, Map<String, T> input) {
            if (!input.containsKey("id")) return DataResult.error(() -> "No key id in " + input);
            return BuiltInRegistries.ITEM.byNameCodec().parse(ops, input.get("id")).flatMap(item -> {
                if (item == Items.AIR) return DataResult.error(() -> "Item must not be minecraft:air");
                DataResult<Integer> count = input.containsKey("count") ? Codec.intRange(1, 99).parse(ops, input.get("count")) : DataResult.success(1);
                return count.flatMap(n -> {
                    ItemStack stack = new ItemStack(item, n);
                    if (!input.containsKey("components")) return DataResult.success(stack);
                    return ops.getMap(input.get("components")).flatMap(map -> {
                        for (Map.Entry<String, T> entry : map.entrySet()) {
                            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(entry.getKey()));
                            if (type == null || type.codec() == null) return DataResult.error(() -> "Unknown component " + entry.getKey());
                            DataResult<?> value = type.codec().parse(ops, entry.getValue());
                            if (value.isError()) return value.map(v -> stack);
                            stack.components.put(type, value.getOrThrow());
                        }
                        return DataResult.success(stack);
                    });
                });
            });
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<Void> encode(ItemStack stack, DynamicOps<T> ops, Map<String, T> into) {
            into.put("id", ops.createString(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()));
            into.put("count", ops.createNumeric(stack.count));
            Map<String, T> components = new LinkedHashMap<>();
            stack.components.forEach((type, value) -> {
                if (type.codec() != null) {
                    components.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(),
                            ((Codec<Object>) type.codec()).encodeStart(ops, value).getOrThrow());
                }
            });
            if (!components.isEmpty()) into.put("components", ops.createMap(components));
            return DataResult.success(null);
        }
    }.codec();

    /** A count of 0 stands for the empty stack; otherwise item id, count and the synced components. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buf, stack) -> {
        buf.writeVarInt(stack.isEmpty() ? 0 : stack.count);
        if (stack.isEmpty()) return;
        buf.writeVarInt(BuiltInRegistries.ITEM.getId(stack.item));
        // The game sends a component patch with added and removed counts; this sends only a count
        // and the set components.
        List<DataComponentType<?>> synced = stack.components.keySet().stream().filter(t -> t.streamCodec() != null).toList();
        buf.writeVarInt(synced.size());
        for (DataComponentType<?> type : synced) {
            buf.writeVarInt(BuiltInRegistries.DATA_COMPONENT_TYPE.getId(type));
            encodeComponent(buf, type, stack.components.get(type));
        }
    }, buf -> {
        int count = buf.readVarInt();
        if (count <= 0) return EMPTY;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.byId(buf.readVarInt()), count);
        for (int i = buf.readVarInt(); i > 0; i--) {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.byId(buf.readVarInt());
            stack.components.put(type, type.streamCodec().decode(buf));
        }
        return stack;
    });

    private final Item item;
    private int count;
    /**
     * Holds only components set on this stack; the game's stack also exposes its item's default
     * components, so get gives null here where the game finds a default.
     */
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    private static <T> void encodeComponent(RegistryFriendlyByteBuf buf, DataComponentType<T> type, Object value) {
        ((StreamCodec<? super RegistryFriendlyByteBuf, T>) type.streamCodec()).encode(buf, (T) value);
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public Holder<Item> getItemHolder() { return getItem().builtInRegistryHolder(); }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { if (this != EMPTY) this.count = count; }

    public void grow(int amount) { setCount(count + amount); }

    public void shrink(int amount) { setCount(count - amount); }

    /**
     * Reads only the item's default, ignoring a max stack size component on the stack, which the
     * game honours.
     */
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    public boolean canPerformAction(ItemAbility ability) { return getItem().canPerformAction(this, ability); }

    public boolean is(Item other) { return getItem() == other; }

    public boolean is(TagKey<Item> tag) { return getItemHolder().is(tag); }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public <T> T set(DataComponentType<? super T> type, T value) {
        @SuppressWarnings("unchecked") T old = (T) components.put(type, value);
        return old;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public Component getHoverName() { return getItem().getName(this); }

    /** The name line, then whatever ItemTooltipEvent listeners add. */
    public List<Component> getTooltipLines(Player player) {
        // Only the name line comes before the event; the game's list also carries lore,
        // enchantments and other item lines.
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    /** Furnace fuel ticks, by the vanilla fuel list. */
    public int getBurnTime(RecipeType<?> recipeType) {
        // Knows only three fuels and ignores recipeType; the game has many more fuels and lets a
        // NeoForge event change the time.
        return Fuels.TICKS.getOrDefault(getItem(), 0);
    }

    public ItemStack getCraftingRemainingItem() {
        Item remainder = getItem().getCraftingRemainingItem();
        return remainder == null ? EMPTY : new ItemStack(remainder);
    }

    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        // The registries argument is ignored; the game encodes with a context built from it.
        return STRICT_CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow();
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (tag.isEmpty()) return EMPTY;
        // As in save, registries is ignored here.
        return STRICT_CODEC.parse(NbtOps.INSTANCE, tag)
                .resultOrPartial(error -> System.err.println("Tried to load invalid item: " + error)).orElse(EMPTY);
    }

    @Override
    public String toString() { return getCount() + " " + getItem() + (components.isEmpty() ? "" : " " + components.values()); }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack s && matches(this, s); }

    @Override
    public int hashCode() { return Objects.hash(getItem(), getCount()); }

    private static final class Fuels {
        static final Map<Item, Integer> TICKS = Map.of(Items.COAL, 1600, Items.CHARCOAL, 1600, Items.LAVA_BUCKET, 20000);
    }
}
