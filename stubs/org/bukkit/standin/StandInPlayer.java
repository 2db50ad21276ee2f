// Stand-in for the Bukkit server (the host): the plain server that loads this plugin for the tests and the example.
package org.bukkit.standin;

import java.util.HashSet;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player with 36 slots, who holds slot 0 in hand and looks at the block the host says. */
public class StandInPlayer extends StandInSender implements Player {
    private final PlayerInventory inventory = new StandInInventory(36);
    private Block target;

    public StandInPlayer(String name, String... permissions) {
        super(name, permissions);
    }

    /** Turns the player to look at this block; null looks at nothing. */
    public void lookAt(Block target) {
        this.target = target;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(0);
        return held != null ? held : new ItemStack(Material.AIR, 0);
    }

    @Override
    public void updateInventory() {
    }

    /** The block the host turned the player to, or an AIR block out of any world. */
    @Override
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        return target != null ? target : new StandInBlock(null, 0, 0, 0);
    }
}
