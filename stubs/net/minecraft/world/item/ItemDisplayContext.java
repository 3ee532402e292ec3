// Stand-in for Minecraft's ItemDisplayContext: the GUI context alone.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GUI
}
