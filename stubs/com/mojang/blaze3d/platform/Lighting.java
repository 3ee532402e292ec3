// Stand-in for Mojang's GUI item lighting: records each switch in Minecraft.drawn.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;

public class Lighting {
    public static void setupForFlatItems() {
        Minecraft.getInstance().drawn.add("flat lighting");
    }

    public static void setupFor3DItems() {
        Minecraft.getInstance().drawn.add("3D lighting");
    }
}
