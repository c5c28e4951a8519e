/*
 * Moves the boss health overlay down by wrapping extractRenderState in a pose translation: the
 * HEAD hook pushes and translates by HudDrawer.bossBarOffset(), the RETURN hook pops. The offset
 * must stay the same during the call so each push gets a matching pop.
 */
package com.cydaza.client.mixin;

import com.cydaza.client.hud.HudDrawer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.BossHealthOverlay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Shifts the boss bar overlay down by the offset HudDrawer reports.
 */
@Mixin(BossHealthOverlay.class)
public class BossHealthOverlayMixin {

    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void pushOffset(GuiGraphicsExtractor g, CallbackInfo ci) {
        int off = HudDrawer.bossBarOffset();
        // A zero offset skips the push, leaving the pose stack untouched.
        if (off != 0) {
            g.pose().pushMatrix();
            g.pose().translate(0, off);
        }
    }

    @Inject(method = "extractRenderState", at = @At("RETURN"))
    private void popOffset(GuiGraphicsExtractor g, CallbackInfo ci) {
        // Re-reads the offset to pop only when HEAD pushed.
        if (HudDrawer.bossBarOffset() != 0) {
            g.pose().popMatrix();
        }
    }
}
