// Stand-in for Minecraft's client player: only its item cooldowns.
package net.minecraft.client.player;

import net.minecraft.world.item.ItemCooldowns;

public class LocalPlayer {
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }
}
