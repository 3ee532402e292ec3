package com.talrivio.collapsible_groups.compat.jei.element;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Treats a baked model type as batchable only when it has no applyTransform
 * method or uses the loader-provided default; every other override is
 * rejected. Results are cached per model class.
 */
final class GroupIconModelTransformSupport {
    private static final Set<String> NATIVE_DEFAULTS = Set.of(
            "net.minecraftforge.client.extensions.IForgeBakedModel",
            "net.neoforged.neoforge.client.extensions.IBakedModelExtension");
    /**
     * The reflective lookup runs once per model class.
     */
    private static final ClassValue<Boolean> SAFE_TRANSFORMS = new ClassValue<>() {
        @Override
        protected Boolean computeValue(final Class<?> type) {
            return hasSafeTransform(
                    type, NATIVE_DEFAULTS,
                    ItemDisplayContext.class, PoseStack.class);
        }
    };

    private GroupIconModelTransformSupport() {
    }

    static boolean canBatch(final BakedModel model) {
        // The model must not be null.
        return SAFE_TRANSFORMS.get(model.getClass());
    }

    static boolean hasSafeTransform(
            final Class<?> modelClass,
            final Set<String> defaults,
            final Class<?> context,
            final Class<?> poseStack
    ) {
        try {
            final Method transform = modelClass.getMethod(
                    "applyTransform", context, poseStack, boolean.class);
            // Being a default alone is not enough. The declaring interface must be one of the
            // listed loader types.
            return transform.isDefault()
                    && defaults.contains(transform.getDeclaringClass().getName());
        } catch (final NoSuchMethodException ignored) {
            // No applyTransform at all, so there is nothing to override.
            return true;
        } catch (final SecurityException | LinkageError ignored) {
            // If the method cannot be inspected, the model is never batched.
            return false;
        }
    }
}
