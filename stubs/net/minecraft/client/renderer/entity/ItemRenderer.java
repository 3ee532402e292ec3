// Stand-in for Minecraft's ItemRenderer: each item's model, and a render that records what it draws in Minecraft.drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    /** The baked model of each item; an item with none has no model. */
    public final Map<Item, BakedModel> models = new HashMap<>();

    public BakedModel getModel(ItemStack stack, Object level, Object entity, int seed) {
        return models.get(stack.getItem());
    }

    /** Draws the model, as its description, with the pose, light and overlay at this moment. */
    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
            Object buffers, int light, int overlay, BakedModel model) {
        Minecraft.getInstance().drawn.add("render " + stack + " pose " + pose
                + " light " + light + " overlay " + overlay + " model " + model);
    }
}
