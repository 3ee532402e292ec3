package com.talrivio.collapsible_groups.mixin;

import mezz.jei.gui.input.GuiTextFieldFilter;
import mezz.jei.gui.overlay.ISearchField;

import net.minecraft.client.gui.components.EditBox;

import org.spongepowered.asm.mixin.Implements;
import org.spongepowered.asm.mixin.Interface;
import org.spongepowered.asm.mixin.Intrinsic;
import org.spongepowered.asm.mixin.Mixin;

/**
 * Provides {@link ISearchField} for an EditBox-based {@link GuiTextFieldFilter}.
 *
 * <p>{@code setValue} and {@code setFocused} are forwarded to the corresponding {@link EditBox} methods.
 * {@link Intrinsic} lets Mixin keep the target's own method when it already exists.
 */
@Mixin(value = GuiTextFieldFilter.class, remap = false)
@Implements({
    // Mixin strips the cg$ prefix when merging these methods, so they implement ISearchField's
    // setValue and setFocused without clashing with same-named target members.
    @Interface(iface = ISearchField.class, prefix = "cg$", remap = Interface.Remap.NONE),
})
public abstract class MixinGuiTextFieldFilter {

    // Casting through Object is required because this mixin class is not an EditBox at compile
    // time.
    @Intrinsic
    public void cg$setValue(String value) {
        ((EditBox) (Object) this).m_94144_(value);
    }

    @Intrinsic
    public void cg$setFocused(boolean focused) {
        ((EditBox) (Object) this).m_93692_(focused);
    }
}
