// Stand-in for Minecraft's game options (stubs/): the hide-HUD (F1) flag.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
