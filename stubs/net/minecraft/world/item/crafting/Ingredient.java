// Stand-in for net.minecraft.world.item.crafting.Ingredient (not the real class): an item list or an item tag that stacks are tested against.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    /** Reads {"item": id} or {"tag": id} from the enclosing object; nothing there is an error. */
    public static final MapCodec<Ingredient> MAP_CODEC_NONEMPTY = new MapCodec<>() {
        @Override
        public <T> DataResult<Ingredient> decode(DynamicOps<T> ops, Map<String, T> input) {
            if (input.containsKey("item")) {
                return BuiltInRegistries.ITEM.byNameCodec().parse(ops, input.get("item")).flatMap(item -> item == Items.AIR
                        ? DataResult.error(() -> "Ingredient item must not be air") : DataResult.success(of(item)));
            }
            if (input.containsKey("tag")) {
                return ResourceLocation.CODEC.parse(ops, input.get("tag")).map(id -> of(TagKey.create(Registries.ITEM, id)));
            }
            return DataResult.error(() -> "Ingredient needs an item or a tag: " + input);
        }

        @Override
        public <T> DataResult<Void> encode(Ingredient ingredient, DynamicOps<T> ops, Map<String, T> into) {
            if (ingredient.tag != null) into.put("tag", ops.createString(ingredient.tag.location().toString()));
            else into.put("item", ops.createString(BuiltInRegistries.ITEM.getKey(ingredient.items.get(0)).toString()));
            return DataResult.success(null);
        }
    };

    /** Sent as the item ids that match. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buf, ingredient) -> {
        // The game sends the matching stacks in full, with counts and components; this sends only
        // item ids.
        ItemStack[] stacks = ingredient.getItems();
        buf.writeVarInt(stacks.length);
        for (ItemStack stack : stacks) buf.writeVarInt(BuiltInRegistries.ITEM.getId(stack.getItem()));
    }, buf -> {
        Item[] items = new Item[buf.readVarInt()];
        for (int i = 0; i < items.length; i++) items[i] = BuiltInRegistries.ITEM.byId(buf.readVarInt());
        return of(items);
    });

    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), null);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    @Override
    public boolean test(ItemStack stack) {
        // An empty stack never matches here; in the game an empty ingredient matches an empty
        // stack.
        if (stack == null || stack.isEmpty()) return false;
        return tag != null ? stack.is(tag) : items.contains(stack.getItem());
    }

    public ItemStack[] getItems() {
        // Recomputed on each call; the game caches the stacks after the first lookup.
        List<Item> matching = tag == null ? items : BuiltInRegistries.ITEM.holders().stream()
                .filter(h -> h.is(tag)).map(Holder.Reference::value).toList();
        return matching.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    public boolean isEmpty() { return getItems().length == 0; }

    /** Item and tag ingredients are the simple kind. */
    public boolean isSimple() { return true; }
}
