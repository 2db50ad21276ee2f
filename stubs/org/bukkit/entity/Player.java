// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
    PlayerInventory getInventory();

    /** The stack in the held slot; an AIR stack when the hand is empty. */
    ItemStack getItemInHand();

    /** Sends the inventory to the player's client again. */
    void updateInventory();

    /** The block the player looks at, within maxDistance, seeing through the transparent ids. */
    Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);
}
