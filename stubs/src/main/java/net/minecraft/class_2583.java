// Stand-in for Minecraft's text style (stubs/): a colour, or null for the parent's.
package net.minecraft;

public record class_2583(Integer rgb) {
    public static final class_2583 field_24360 = new class_2583(null);

    public class_2583 method_10977(class_124 formatting) {
        return new class_2583(formatting.rgb);
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb);
    }
}
