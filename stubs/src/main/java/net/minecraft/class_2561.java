// Stand-in for Minecraft's text (stubs/): a string with a style, followed by appended texts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class class_2561 {
    final String text;
    class_2583 style = class_2583.field_24360;
    final List<class_2561> siblings = new ArrayList<>();

    class_2561(String text) {
        this.text = text;
    }

    public static class_5250 method_43473() {
        return new class_5250("");
    }

    public static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    public String getString() {
        StringBuilder b = new StringBuilder(text);
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }

    /** Hands each non-empty part to out with its colour: its own, else its parent's, else rgb. */
    public void visit(int rgb, BiConsumer<String, Integer> out) {
        int c = style.rgb() != null ? style.rgb() : rgb;
        if (!text.isEmpty()) out.accept(text, c);
        siblings.forEach(s -> s.visit(c, out));
    }
}
