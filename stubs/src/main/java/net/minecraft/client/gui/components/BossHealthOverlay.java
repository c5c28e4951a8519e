// Stand-in for Minecraft's boss bar overlay (stubs/): one boss bar, its name at y 3 and its bar
// from y 12 to 17, with the applied mixins run at HEAD and RETURN.
package net.minecraft.client.gui.components;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import standin.StandInClient;

public class BossHealthOverlay {
    public void extractRenderState(GuiGraphicsExtractor g) {
        StandInClient.inject("extractRenderState", "HEAD", g);
        class_332 c = (class_332) g;
        int centre = c.method_51421() / 2;
        c.method_51439(class_310.method_1551().field_1772, class_2561.method_43470("Boss"), centre - 12, 3, 0xFFFFFFFF, true);
        c.method_25294(centre - 91, 12, centre + 91, 17, 0xFFFF55FF);
        StandInClient.inject("extractRenderState", "RETURN", g);
    }
}
