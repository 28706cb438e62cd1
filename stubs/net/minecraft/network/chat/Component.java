// Stand-in for net.minecraft.network.chat.Component (not the real interface): literal or translated text.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown, translated through the loaded lang files. */
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text, null); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }
}
