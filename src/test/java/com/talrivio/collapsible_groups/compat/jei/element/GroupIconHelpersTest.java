package com.talrivio.collapsible_groups.compat.jei.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;

import org.junit.jupiter.api.Test;

class GroupIconHelpersTest {
    private final List<String> drawn = Minecraft.getInstance().drawn;

    record Plain(boolean usesBlockLight, boolean isCustomRenderer) implements BakedModel {
    }

    record OwnTransform(boolean usesBlockLight, boolean isCustomRenderer) implements BakedModel {
        @Override
        public BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
            return this;
        }
    }

    interface OtherDefault extends BakedModel {
        @Override
        default BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
            return this;
        }
    }

    record Other(boolean usesBlockLight, boolean isCustomRenderer) implements OtherDefault {
    }

    private static GroupIconBatchLighting lighting(final Runnable flush) {
        return new GroupIconBatchLighting(flush, flat -> {
            if (flat) {
                Lighting.setupForFlatItems();
            } else {
                Lighting.setupFor3DItems();
            }
        });
    }

    @Test
    void lightingIsSetOnlyWhenTheModeChangesOrAfterAFallback() {
        drawn.clear();
        final GroupIconBatchLighting lighting = lighting(new GuiGraphics()::flush);
        lighting.prepare(true);
        lighting.prepare(true);
        lighting.prepare(false);
        assertEquals(List.of("flush", "flat lighting", "flush", "3D lighting"), drawn);
        drawn.clear();
        lighting.beforeFallback();
        lighting.prepare(false);
        assertEquals(List.of("flush", "3D lighting", "flush", "3D lighting"), drawn);
    }

    @Test
    void closeRestores3DLightingWhenTheFlushThrows() {
        drawn.clear();
        final GroupIconBatchLighting lighting = lighting(() -> {
            throw new IllegalStateException("flush failed");
        });
        assertThrows(IllegalStateException.class, lighting::close);
        assertEquals(List.of("3D lighting"), drawn);
    }

    @Test
    void onlyModelsWithTheForgeDefaultTransformCanBatch() {
        assertTrue(GroupIconModelTransformSupport.canBatch(new Plain(false, false)));
        assertFalse(GroupIconModelTransformSupport.canBatch(new OwnTransform(false, false)));
        assertFalse(GroupIconModelTransformSupport.canBatch(new Other(false, false)));
    }
}
