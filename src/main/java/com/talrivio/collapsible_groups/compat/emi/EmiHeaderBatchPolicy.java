/*
 * Decides, by rules alone and without drawing, whether a two-item header group may be batched.
 * allows checks the flag bits and an item's visual state, while nativeTransform and Decorations
 * inspect model and decorator types by reflection. LAYERS fixes the draw order and offsets, and
 * Lighting tracks the lighting mode so the caller flushes only when it changes.
 */
package com.talrivio.collapsible_groups.compat.emi;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/** Pure policy for the two-item EMI header fast path. */
final class EmiHeaderBatchPolicy {
    /**
     * Visual features of one item; if any of the first five is true, allows rejects the item.
     */
    record VisualState(
            boolean empty,
            boolean air,
            boolean foil,
            boolean bar,
            boolean cooldown,
            boolean emptyRemainder
    ) {
    }

    record Layer(int index, int x, int y, int z) {
    }

    /**
     * The list order is the draw order: preview index 1 is drawn first at offset (2, 0), then
     * index 0 at (0, 2), ten units further along Z.
     */
    static final List<Layer> LAYERS = List.of(
            new Layer(1, 2, 0, 0),
            new Layer(0, 0, 2, 10));

    private EmiHeaderBatchPolicy() {
    }

    static boolean allows(int flags, VisualState state) {
        // Bit 1 must be set and bit 2 clear, and bit 8 also demands an empty remainder. For
        // example, flags 9 with a non-empty remainder is refused, while flags 1 ignores the
        // remainder.
        return (flags & 1) != 0
                && (flags & 2) == 0
                && !state.empty()
                && !state.air()
                && !state.foil()
                && !state.bar()
                && !state.cooldown()
                && ((flags & 8) == 0 || state.emptyRemainder());
    }

    static boolean nativeTransform(
            final Class<?> modelClass,
            final Set<String> defaults,
            final Class<?> context,
            final Class<?> poseStack
    ) {
        try {
            final Method transform = modelClass.getMethod(
                    "applyTransform", context, poseStack, boolean.class);
            // The type passes only if applyTransform is an inherited interface default declared by
            // one of the listed types. A type with no such method passes, and any override fails.
            return transform.isDefault()
                    && defaults.contains(transform.getDeclaringClass().getName());
        } catch (final NoSuchMethodException ignored) {
            return true;
        } catch (final SecurityException | LinkageError ignored) {
            return false;
        }
    }

    static final class Decorations {
        private final Method factory;

        private Decorations(final Method factory) {
            this.factory = factory;
        }

        static Decorations inspect(final Class<?> api, final Class<?> stackClass) {
            try {
                final Method factory = api.getMethod("of", stackClass);
                // The factory is kept only if it is static and returns the API type itself;
                // otherwise empty() always answers false.
                if (!Modifier.isStatic(factory.getModifiers())
                        || factory.getReturnType() != api) {
                    return new Decorations(null);
                }
                return new Decorations(factory);
            } catch (final ReflectiveOperationException
                           | SecurityException
                           | LinkageError ignored) {
                return new Decorations(null);
            }
        }

        static Decorations unknown() {
            return new Decorations(null);
        }

        boolean empty(final Object stack, final Object emptyStack) {
            if (factory == null) {
                return false;
            }
            try {
                final Object handler = factory.invoke(null, stack);
                final Object empty = factory.invoke(null, emptyStack);
                // Compares by identity: the stack counts as undecorated only when the factory
                // returns the very same non-null handler it gives the empty stack. A distinct
                // handler, a null result or a failed call reports decorations present.
                return handler != null && handler == empty;
            } catch (final ReflectiveOperationException
                           | RuntimeException
                           | LinkageError ignored) {
                return false;
            }
        }
    }

    /** Switches GUI item lighting only when the mode changes, flushing before each switch. */
    static final class Lighting implements AutoCloseable {
        private final Runnable flush;
        private final Consumer<Boolean> setFlat;
        private Boolean flat;

        Lighting(final Runnable flush, final Consumer<Boolean> setFlat) {
            this.flush = flush;
            this.setFlat = setFlat;
        }

        void prepare(final boolean nextFlat) {
            // flat starts as null, so the first call always flushes and sets the mode, and later
            // calls with the same mode do nothing.
            if (flat == null || flat.booleanValue() != nextFlat) {
                flush.run();
                setFlat.accept(nextFlat);
                flat = nextFlat;
            }
        }

        @Override
        public void close() {
            try {
                flush.run();
            } finally {
                setFlat.accept(false);
            }
        }
    }
}
