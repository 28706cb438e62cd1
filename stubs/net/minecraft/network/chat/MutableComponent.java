// Stand-in for net.minecraft.network.chat.MutableComponent (not the real class): a text with an optional colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    /** Null for a literal; the format arguments of a translation. */
    private final Object[] args;
    private ChatFormatting color;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        this.color = format;
        return this;
    }

    public ChatFormatting getColor() { return color; }

    /** The translation key, or null for a literal. */
    public String getKey() { return args == null ? null : text; }

    @Override
    public String getString() {
        if (args == null) return text;
        String format = Language.getInstance().getOrDefault(text);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return shown.length == 0 ? format : String.format(format, shown);
    }

    @Override
    public String toString() { return getString(); }
}
