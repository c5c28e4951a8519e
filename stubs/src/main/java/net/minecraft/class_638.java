// Stand-in for Minecraft's client world (stubs/): its game time, advanced by the stand-in client.
package net.minecraft;

public class class_638 {
    public long gameTime;

    public long method_8510() {
        return gameTime;
    }
}
