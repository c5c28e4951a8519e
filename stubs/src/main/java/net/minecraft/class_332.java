// Stand-in for Minecraft's GUI graphics under its intermediary name (stubs/): it records each
// fill and each text part with its colour, at screen positions that went through the pose stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 extends GuiGraphicsExtractor {
    private final int width;
    private final int height;
    /** Set by the stand-in client to the part of the frame being drawn; prefixes each record. */
    public String layer = "";
    public final List<String> drawn = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public Matrix3x2fStack method_51448() {
        return pose();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("%s: box %s to %s #%08X", layer, at(x1, y1), at(x2, y2), argb));
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int argb, boolean shadow) {
        float[] partX = { x };
        text.visit(argb & 0xFFFFFF, (s, rgb) -> {
            drawn.add(String.format("%s: \"%s\" #%06X at %s", layer, s, rgb, at(partX[0], y)));
            partX[0] += font.method_27525(class_2561.method_43470(s));
        });
    }

    private String at(float x, float y) {
        Vector2f p = pose().transformPosition(x, y, new Vector2f());
        return String.format(Locale.ROOT, "(%.1f, %.1f)", p.x, p.y);
    }
}
