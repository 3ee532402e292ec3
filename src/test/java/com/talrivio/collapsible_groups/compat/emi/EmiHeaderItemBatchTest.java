package com.talrivio.collapsible_groups.compat.emi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.talrivio.collapsible_groups.viewer.ViewerIngredient;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.ItemEmiStack;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.ReportedException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.ItemDecoratorHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EmiHeaderItemBatchTest {
    private static final Item A = new Item("a");
    private static final Item B = new Item("b");
    private final Minecraft minecraft = Minecraft.getInstance();
    private final Map<Item, BakedModel> models = minecraft.getItemRenderer().models;

    record Model(String name, boolean usesBlockLight, boolean isCustomRenderer) implements BakedModel {
        @Override
        public String toString() {
            return name;
        }
    }

    record OwnTransform(boolean usesBlockLight, boolean isCustomRenderer) implements BakedModel {
        @Override
        public BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
            return this;
        }
    }

    /** The renderer stand-in draws a model as its description, which this one fails to give. */
    record Broken(boolean usesBlockLight, boolean isCustomRenderer) implements BakedModel {
        @Override
        public String toString() {
            throw new IllegalStateException("broken model");
        }
    }

    @BeforeEach
    void reset() {
        minecraft.drawn.clear();
        minecraft.player = null;
        models.put(A, new Model("flat", false, false));
        models.put(B, new Model("flat", false, false));
    }

    private static boolean render(final int flags, final EmiIngredient... previews) {
        return EmiHeaderItemBatch.tryRender(new GuiGraphics(),
                Arrays.stream(previews).map(ViewerIngredient::new).toList(), flags);
    }

    private static ItemEmiStack stack(final Item item) {
        return new ItemEmiStack(new ItemStack(item));
    }

    private static String rendered(final String item, final String translation, final String model) {
        return "render " + item + " pose (" + translation + ") x (16.0, -16.0, 16.0) light 15728880 overlay 655360"
                + " model " + model;
    }

    @Test
    void drawsBothModelsInOneLightingEpochThenTheirDecorations() {
        assertTrue(render(1, stack(A), stack(B)));
        assertEquals(List.of("flush", "flat lighting",
                rendered("b", "10.0, 8.0, 150.0", "flat"),
                rendered("a", "8.0, 10.0, 160.0", "flat"),
                "flush", "3D lighting",
                "decorations b at 2, 0 pose (0.0, 0.0, 0.0) x (1.0, 1.0, 1.0) label \"\"",
                "decorations a at 0, 2 pose (0.0, 0.0, 10.0) x (1.0, 1.0, 1.0) label \"\""), minecraft.drawn);
    }

    @Test
    void aChangeOfLightingModeFlushesBetweenTheModels() {
        models.put(A, new Model("lit", true, false));
        assertTrue(render(1, stack(A), stack(B)));
        assertEquals(List.of(rendered("b", "10.0, 8.0, 150.0", "flat"), "flush", "3D lighting",
                rendered("a", "8.0, 10.0, 160.0", "lit")), minecraft.drawn.subList(2, 6));
    }

    @Test
    void anyFailedCheckAnswersFalseAndDrawsNothing() {
        final ItemStack foil = new ItemStack(A);
        foil.foil = true;
        final ItemStack bar = new ItemStack(A);
        bar.barVisible = true;
        assertFalse(render(1, stack(A)));
        assertFalse(render(1, stack(A), stack(B), stack(B)));
        assertFalse(render(1, new ItemEmiStack(new ItemStack(A)) { }, stack(B)));
        assertFalse(render(1, new ItemEmiStack(ItemStack.EMPTY), stack(B)));
        assertFalse(render(1, new ItemEmiStack(foil), stack(B)));
        assertFalse(render(1, new ItemEmiStack(bar), stack(B)));
        assertFalse(render(3, stack(A), stack(B)));
        assertFalse(render(9, stack(A).setRemainder(stack(B)), stack(B)));
        assertFalse(render(1, stack(Items.TRIDENT), stack(B)));
        assertFalse(render(1, stack(Items.SPYGLASS), stack(B)));
        minecraft.player = new LocalPlayer();
        minecraft.player.getCooldowns().addCooldown(A, 20);
        assertFalse(render(1, stack(A), stack(B)));
        minecraft.player = null;
        ItemDecoratorHandler.DECORATED.put(A, new ItemDecoratorHandler());
        assertFalse(render(1, stack(A), stack(B)));
        ItemDecoratorHandler.DECORATED.clear();
        models.put(A, new Model("custom", false, true));
        assertFalse(render(1, stack(A), stack(B)));
        models.put(A, new OwnTransform(false, false));
        assertFalse(render(1, stack(A), stack(B)));
        assertEquals(List.of(), minecraft.drawn);
    }

    @Test
    void aModelThatFailsToRenderIsReportedWithItsItem() {
        models.put(A, new Broken(false, false));
        final ReportedException e = assertThrows(ReportedException.class, () -> render(1, stack(A), stack(B)));
        final String report = e.getReport().getFriendlyReport();
        assertTrue(report.contains("Item Type: a\nItem Foil: false"), report);
        assertEquals("3D lighting", minecraft.drawn.get(minecraft.drawn.size() - 1));
    }
}
