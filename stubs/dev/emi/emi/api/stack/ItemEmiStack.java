// Stand-in for EMI's ItemEmiStack: an EMI stack of one ItemStack.
package dev.emi.emi.api.stack;

import net.minecraft.world.item.ItemStack;

public class ItemEmiStack extends EmiStack {
    private final ItemStack stack;

    public ItemEmiStack(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    @Override
    public boolean isEmpty() {
        return stack.isEmpty();
    }
}
