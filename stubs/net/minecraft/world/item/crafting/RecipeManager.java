// Stand-in for net.minecraft.world.item.crafting.RecipeManager (not the real class): loads recipes through their serializers and looks them up.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byId = new LinkedHashMap<>();

    /** Each file through the serializer that its "type" names; a file that does not decode is reported and skipped. */
    public void load(Map<ResourceLocation, JsonObject> files) {
        byId.clear();
        files.forEach((id, json) -> {
            String type = json.has("type") ? json.get("type").getAsString() : "";
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(type));
            if (serializer == null) {
                System.err.println("Parsing error loading recipe " + id + ": unknown type " + type);
                return;
            }
            JsonObject fields = json.deepCopy();
            fields.remove("type");
            // Load conditions are not checked, so a file the game would skip by its
            // neoforge:conditions still loads here.
            serializer.codec().codec().parse(JsonOps.INSTANCE, fields)
                    .resultOrPartial(error -> System.err.println("Parsing error loading recipe " + id + ": " + error))
                    .ifPresent(recipe -> byId.put(id, new RecipeHolder<>(id, recipe)));
        });
    }

    public void replaceRecipes(Collection<RecipeHolder<?>> recipes) {
        byId.clear();
        recipes.forEach(r -> byId.put(r.id(), r));
    }

    public Collection<RecipeHolder<?>> getRecipes() { return byId.values(); }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> result = new ArrayList<>();
        for (RecipeHolder<?> holder : byId.values()) {
            if (holder.value() instanceof Recipe<?> recipe && recipe.getType() == type) result.add((RecipeHolder<T>) holder);
        }
        return result;
    }

    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getRecipesFor(RecipeType<T> type, I input, Level level) {
        // Results keep load order; the game sorts matches by the result item's description id.
        return getAllRecipesFor(type).stream().filter(h -> h.value().matches(input, level)).toList();
    }
}
