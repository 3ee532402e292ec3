package com.talrivio.collapsible_groups.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import loader.Launch;
import mezz.jei.gui.overlay.ISearchField;

import net.minecraft.client.gui.components.EditBox;

import org.junit.jupiter.api.Test;

class MixinGuiTextFieldFilterTest {
    @Test
    void searchFieldCallsReachTheEditBox() throws ReflectiveOperationException {
        final ISearchField field = Launch.searchField(List.of("collapsible_groups.mixins.json"));
        final EditBox box = (EditBox) field;
        field.setValue("iron");
        field.setFocused(true);
        assertEquals("iron", box.getValue());
        assertTrue(box.isFocused());
        field.setFocused(false);
        assertFalse(box.isFocused());
    }
}
