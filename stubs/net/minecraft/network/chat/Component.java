// Stand-in: Minecraft's text.
package net.minecraft.network.chat;

import java.util.*;

public class Component {
    /** Stands in for Minecraft's Language: the loaded en_us.json entries. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private String text;
    private Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    public static Component literal(String text) { return new Component(text, null); }

    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // String.format here also accepts %d or %.1f, while Minecraft's translations accept only
        // %s, %n$s and %%.
        return String.format(LANGUAGE.getOrDefault(text, text), shown);
    }
}
