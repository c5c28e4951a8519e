// Stand-in for Minecraft's client (stubs/): only the members this mod uses, filled in by the
// stand-in client.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The player; null when not in a world. */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_638 field_1687;
    /** Behind method_1562(). */
    public class_634 connection;
    /** Frames drawn in the last second, behind method_47599(). */
    public int fps;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public int method_47599() {
        return fps;
    }

    public class_634 method_1562() {
        return connection;
    }
}
