// Stand-in for Minecraft's BakedModel, extending Forge's extension interface as it does on Forge.
package net.minecraft.client.resources.model;

import net.minecraftforge.client.extensions.IForgeBakedModel;

public interface BakedModel extends IForgeBakedModel {
    boolean usesBlockLight();

    boolean isCustomRenderer();
}
