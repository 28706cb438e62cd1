// Stand-in for net.minecraft.locale.Language (not the real class): the loaded en_us translations.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    /** The few vanilla names the stand-in's own content shows; the rest comes from the loaded lang files. */
    private final Map<String, String> entries = new HashMap<>(Map.of(
            "block.minecraft.lava", "Lava", "block.minecraft.water", "Water", "container.inventory", "Inventory"));

    public static Language getInstance() { return INSTANCE; }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

    public boolean has(String key) { return entries.containsKey(key); }

    public void putAll(Map<String, String> loaded) { entries.putAll(loaded); }
}
