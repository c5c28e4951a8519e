// Stand-in for Minecraft's GUI graphics under its Mojang name (stubs/): the pose stack. The
// stand-in client draws on class_332, which extends it, so one object serves both names.
package net.minecraft.client.gui;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }
}
