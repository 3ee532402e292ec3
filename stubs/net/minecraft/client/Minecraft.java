// Stand-in for the Minecraft client: what the mod reads of it, and the ordered record of what reached the renderer stand-ins.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** Flushes, lighting switches, item renders and decoration draws, in the order they happened. */
    public final List<String> drawn = new ArrayList<>();
    public final Font font = new Font();
    /** Null while no player is in a world. */
    public LocalPlayer player;
    /** No world is loaded here. */
    public Object level;
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }
}
