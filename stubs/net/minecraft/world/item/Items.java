// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item("air");
    public static final Item TRIDENT = new Item("trident");
    public static final Item SPYGLASS = new Item("spyglass");
}
