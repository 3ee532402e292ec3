package com.talrivio.collapsible_groups.compat.jei.element;

import java.util.function.Consumer;

/**
 * Tracks the GUI item-lighting mode across a batch of collapsed-group icon
 * renders, flushing queued geometry before each mode switch.
 */
final class GroupIconBatchLighting implements AutoCloseable {
    private final Runnable flush;
    private final Consumer<Boolean> setFlatLighting;
    /**
     * Null means the mode is unknown, so the next prepare always flushes and configures.
     */
    private Boolean flatLighting;

    GroupIconBatchLighting(
            final Runnable flush,
            final Consumer<Boolean> setFlatLighting
    ) {
        this.flush = flush;
        this.setFlatLighting = setFlatLighting;
    }

    /**
     * Flushes the renderer only when this batch changes lighting mode, then
     * configures the state sampled by the next render call.
     */
    void prepare(final boolean flat) {
        // flatLighting is non-null at the unboxing compare because the null test runs first.
        if (flatLighting == null || flatLighting != flat) {
            // Flush queued items before switching the lighting mode.
            flush.run();
            setFlatLighting.accept(flat);
            flatLighting = flat;
        }
    }

    /**
     * Flushes queued geometry, restores 3D item lighting, and forces the next
     * prepare call to configure the lighting again.
     */
    void beforeFallback() {
        try {
            flush.run();
        } finally {
            setFlatLighting.accept(false);
            // Fallback rendering may change lighting itself, so the tracked mode is discarded.
            flatLighting = null;
        }
    }

    /**
     * Flushes the trailing batch, then restores 3D item lighting.
     */
    @Override
    public void close() {
        try {
            // Lighting is reset even if the flush throws.
            flush.run();
        } finally {
            setFlatLighting.accept(false);
            flatLighting = null;
        }
    }
}
