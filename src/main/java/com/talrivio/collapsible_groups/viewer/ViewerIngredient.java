package com.talrivio.collapsible_groups.viewer;

/**
 * One ingredient of an item viewer, wrapping the viewer's own entry type.
 */
public record ViewerIngredient<T>(T entry) {
}
