// Stand-in for Minecraft's text formatting colours (stubs/): the five this mod uses.
package net.minecraft;

public enum class_124 {
    /** dark gray */ field_1063(0x555555),
    /** gray */ field_1080(0xAAAAAA),
    /** green */ field_1060(0x55FF55),
    /** yellow */ field_1054(0xFFFF55),
    /** red */ field_1061(0xFF5555);

    public final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
