// Stand-in for Minecraft's frame tick counter (stubs/): this mod only passes it on.
package net.minecraft;

public class class_9779 {
}
