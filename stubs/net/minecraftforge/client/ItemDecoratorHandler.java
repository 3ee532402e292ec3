// Stand-in for Forge's ItemDecoratorHandler, which the mod finds by name: one shared empty handler for undecorated items.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemDecoratorHandler {
    private static final ItemDecoratorHandler EMPTY = new ItemDecoratorHandler();
    /** The handler of each item that has decorators. */
    public static final Map<Item, ItemDecoratorHandler> DECORATED = new HashMap<>();

    public static ItemDecoratorHandler of(ItemStack stack) {
        return DECORATED.getOrDefault(stack.getItem(), EMPTY);
    }
}
