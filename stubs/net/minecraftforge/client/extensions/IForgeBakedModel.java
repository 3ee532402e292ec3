// Stand-in for Forge's IForgeBakedModel: its default applyTransform, which leaves the pose as it is here.
package net.minecraftforge.client.extensions;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;

public interface IForgeBakedModel {
    default BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
        return (BakedModel) this;
    }
}
