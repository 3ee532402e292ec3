// Stand-in for EMI's EmiStack: emptiness and the remainder that a caller sets.
package dev.emi.emi.api.stack;

import net.minecraft.world.item.ItemStack;

public abstract class EmiStack implements EmiIngredient {
    public static final EmiStack EMPTY = new ItemEmiStack(ItemStack.EMPTY);

    private EmiStack remainder = EMPTY;

    public abstract boolean isEmpty();

    public EmiStack getRemainder() {
        return remainder;
    }

    public EmiStack setRemainder(EmiStack remainder) {
        this.remainder = remainder;
        return this;
    }
}
