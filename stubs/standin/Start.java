// Part of the stand-in game: the start. Loads the mod into the stand-in game, makes a world with one player, runs it for some ticks
// and prints what the mod registered.
package standin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;

public final class Start {
    public static void main(String[] args) throws Exception {
        Game game = Game.start();
        game.tick(20);
        String mod = "lifecooker";
        System.out.println("Loaded " + game.mod.getClass().getName() + " into the stand-in game; player " + game.player.getUUID()
                + " in " + game.player.level().dimension().location() + ", game time " + game.player.level().getGameTime());
        BuiltInRegistries.ALL.forEach((key, registry) -> {
            var ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(mod)).toList();
            if (!ids.isEmpty()) System.out.println(key.location().getPath() + " (" + ids.size() + "): " + ids);
        });
        System.out.println("cooking recipes: " + game.recipes.getRecipes().size() + " on the server, "
                + game.client.level.getRecipeManager().getRecipes().size() + " on the client");
        CreativeModeTabs.TABS.forEach((key, tab) -> System.out.println("creative tab " + key.location() + ": " + tab.getDisplayItems()));
    }
}
