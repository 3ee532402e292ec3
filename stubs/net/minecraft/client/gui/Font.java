// Stand-in for Minecraft's Font: the renderer stand-ins draw no text.
package net.minecraft.client.gui;

public class Font {
}
