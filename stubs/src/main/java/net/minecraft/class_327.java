// Stand-in for Minecraft's text renderer (stubs/): a fixed font of 6 pixels a character.
package net.minecraft;

public class class_327 {
    public int method_27525(class_2561 text) {
        return text.getString().length() * 6;
    }
}
