// Stand-in for Minecraft's GuiGraphics: records flushes and decoration draws in Minecraft.drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final Object bufferSource = new Object();

    public void flush() {
        Minecraft.getInstance().drawn.add("flush");
    }

    public PoseStack pose() {
        return pose;
    }

    public Object bufferSource() {
        return bufferSource;
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String label) {
        Minecraft.getInstance().drawn.add(
                "decorations " + stack + " at " + x + ", " + y + " pose " + pose + " label \"" + label + "\"");
    }
}
