// Stand-in for Minecraft's ItemStack: an item with the foil and durability bar that a caller sets.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;
    public boolean foil;
    public boolean barVisible;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public boolean isEmpty() {
        return item == Items.AIR;
    }

    public boolean hasFoil() {
        return foil;
    }

    public boolean isBarVisible() {
        return barVisible;
    }

    @Override
    public String toString() {
        return item.toString();
    }
}
