/*
 * Draws a two-item EMI header through the item renderer directly, returning false without drawing
 * anything when either item does not qualify. tryRender first runs both items through prepare,
 * which consults the policy, the resolved decorator API and the cached transform check. It then
 * renders both models under one Lighting instance and finally draws each item's decorations on
 * top. DECORATIONS and SAFE_TRANSFORMS are resolved once and shared by every call.
 */
package com.talrivio.collapsible_groups.compat.emi;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.talrivio.collapsible_groups.viewer.ViewerIngredient;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.ItemEmiStack;

import java.util.List;
import java.util.Set;

import net.minecraft.CrashReport;
import net.minecraft.CrashReportCategory;
import net.minecraft.ReportedException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Renders a complete two-item EMI header group within one GUI-lighting
 * epoch. Both models are rendered first, then the decorations of each item.
 * The loader-specific item decorator API is resolved quietly and the fast path is
 * disabled when multiple APIs (or no single known API) exist.
 */
final class EmiHeaderItemBatch {
    private static final Set<String> NATIVE_TRANSFORMS = Set.of(
            "net.minecraftforge.client.extensions.IForgeBakedModel",
            "net.neoforged.neoforge.client.extensions.IBakedModelExtension");
    /**
     * ClassValue computes the reflective check once per model class, so repeated renders of the
     * same model type skip the lookup.
     */
    private static final ClassValue<Boolean> SAFE_TRANSFORMS = new ClassValue<>() {
        @Override
        protected Boolean computeValue(final Class<?> type) {
            return EmiHeaderBatchPolicy.nativeTransform(
                    type, NATIVE_TRANSFORMS,
                    ItemDisplayContext.class, PoseStack.class);
        }
    };
    /**
     * Resolved at class initialisation; if no single decorator API is usable, prepare rejects
     * every item and tryRender always returns false.
     */
    private static final EmiHeaderBatchPolicy.Decorations DECORATIONS = findDecorations();

    private EmiHeaderItemBatch() {
    }

    private record Prepared(ItemStack stack, BakedModel model) {
    }

    static boolean tryRender(
            final GuiGraphics graphics,
            final List<ViewerIngredient<EmiIngredient>> previews,
            final int flags
    ) {
        if (previews.size() != 2) {
            return false;
        }
        final Minecraft minecraft = Minecraft.getInstance();
        final Prepared[] prepared = new Prepared[2];
        for (final EmiHeaderBatchPolicy.Layer layer : EmiHeaderBatchPolicy.LAYERS) {
            final EmiIngredient ingredient = previews.get(layer.index()).entry();
            // Requires an exact class match, so subclasses and other ingredient kinds are refused.
            // Both items are prepared before any drawing, so a rejection here leaves nothing half
            // drawn.
            if (ingredient.getClass() != ItemEmiStack.class) {
                return false;
            }
            prepared[layer.index()] = prepare(
                    (ItemEmiStack) ingredient, flags, minecraft);
            if (prepared[layer.index()] == null) {
                return false;
            }
        }

        // Closing the lighting flushes both batched models before the decorations are drawn over
        // them, and leaves 3D item lighting set.
        try (EmiHeaderBatchPolicy.Lighting lighting =
                     new EmiHeaderBatchPolicy.Lighting(graphics::flush, flat -> {
                         if (flat) {
                             Lighting.setupForFlatItems();
                         } else {
                             Lighting.setupFor3DItems();
                         }
                     })) {
            for (final EmiHeaderBatchPolicy.Layer layer : EmiHeaderBatchPolicy.LAYERS) {
                final Prepared item = prepared[layer.index()];
                // Models without block light get flat lighting; when the two items differ, the
                // first is flushed before the switch.
                lighting.prepare(!item.model().usesBlockLight());
                render(graphics, minecraft.getItemRenderer(), item, layer);
            }
        }
        // Decorations are drawn after both models, each offset by its layer's Z,
        // with an empty label instead of the item count.
        for (final EmiHeaderBatchPolicy.Layer layer : EmiHeaderBatchPolicy.LAYERS) {
            graphics.pose().pushPose();
            try {
                graphics.pose().translate(0, 0, layer.z());
                graphics.renderItemDecorations(
                        minecraft.font,
                        prepared[layer.index()].stack(),
                        layer.x(), layer.y(), "");
            } finally {
                graphics.pose().popPose();
            }
        }
        return true;
    }

    private static Prepared prepare(
            final ItemEmiStack stack,
            final int flags,
            final Minecraft minecraft
    ) {
        final ItemStack itemStack = stack.getItemStack();
        if (itemStack.isEmpty() || itemStack.is(Items.AIR)) {
            return null;
        }
        // With no player present, the item is treated as not on cooldown.
        final boolean cooldown = minecraft.player != null
                && minecraft.player.getCooldowns().isOnCooldown(itemStack.getItem());
        final EmiHeaderBatchPolicy.VisualState state =
                new EmiHeaderBatchPolicy.VisualState(
                        itemStack.isEmpty(),
                        itemStack.is(Items.AIR),
                        itemStack.hasFoil(),
                        itemStack.isBarVisible(),
                        cooldown,
                        stack.getRemainder().isEmpty());
        // Beyond the policy, the stack must map to the same decorator handler as ItemStack.EMPTY,
        // and tridents and spyglasses are excluded outright.
        if (!EmiHeaderBatchPolicy.allows(flags, state)
                || !DECORATIONS.empty(itemStack, ItemStack.EMPTY)
                || itemStack.is(Items.TRIDENT)
                || itemStack.is(Items.SPYGLASS)) {
            return null;
        }
        // The model is resolved with the current level, no entity and seed 0, and is kept in
        // Prepared so the check and the draw use the same model.
        final BakedModel model = minecraft.getItemRenderer().getModel(
                itemStack, minecraft.level, null, 0);
        // Custom-renderer models and model classes that fail the transform check are rejected,
        // which makes tryRender return false.
        if (model.isCustomRenderer()
                || !SAFE_TRANSFORMS.get(model.getClass())) {
            return null;
        }
        return new Prepared(itemStack, model);
    }

    private static void render(
            final GuiGraphics graphics,
            final ItemRenderer renderer,
            final Prepared item,
            final EmiHeaderBatchPolicy.Layer layer
    ) {
        graphics.pose().pushPose();
        try {
            // Moves to the slot centre and lifts by 150 on Z: for the layer (2, 0, 0) this gives
            // (10, 8, 150), and for (0, 2, 10) it gives (8, 10, 160).
            graphics.pose().translate(
                    layer.x() + 8, layer.y() + 8, layer.z() + 150);
            // Scale to the 16px slot with Y flipped for GUI rendering.
            graphics.pose().scale(16.0F, -16.0F, 16.0F);
            renderer.render(
                    item.stack(),
                    ItemDisplayContext.GUI, false, graphics.pose(),
                    graphics.bufferSource(), 0xf000f0, OverlayTexture.NO_OVERLAY,
                    item.model());
        } catch (final Throwable throwable) {
            // Any failure, including errors, is rethrown as a ReportedException carrying the item
            // type and foil state, and the pose is still popped in finally.
            final CrashReport report = CrashReport.forThrowable(
                    throwable, "Rendering item");
            final CrashReportCategory category =
                    report.addCategory("Item being rendered");
            category.setDetail("Item Type",
                    () -> String.valueOf(item.stack().getItem()));
            category.setDetail("Item Foil",
                    () -> String.valueOf(item.stack().hasFoil()));
            throw new ReportedException(report);
        } finally {
            graphics.pose().popPose();
        }
    }

    private static EmiHeaderBatchPolicy.Decorations findDecorations() {
        Class<?> found = null;
        for (final String name : List.of(
                "net.minecraftforge.client.ItemDecoratorHandler",
                "net.neoforged.neoforge.client.ItemDecoratorHandler")) {
            try {
                // Passing false for initialize only probes whether the class is present, without
                // running its static initialisers.
                final Class<?> api = Class.forName(
                        name,
                        false,
                        EmiHeaderItemBatch.class.getClassLoader());
                // Finding both loader APIs counts as ambiguous and disables decorator inspection.
                if (found != null) {
                    return EmiHeaderBatchPolicy.Decorations.unknown();
                }
                found = api;
            } catch (final ClassNotFoundException ignored) {
                // absence of this loader API is ordinary
            } catch (final SecurityException | LinkageError ignored) {
                // A class that exists but cannot be loaded also disables inspection, unlike plain
                // absence, which only moves on to the next name.
                return EmiHeaderBatchPolicy.Decorations.unknown();
            }
        }
        return found == null
                ? EmiHeaderBatchPolicy.Decorations.unknown()
                : EmiHeaderBatchPolicy.Decorations.inspect(found, ItemStack.class);
    }
}
