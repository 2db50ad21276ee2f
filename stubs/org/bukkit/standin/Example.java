// Example that does the host's part: the stand-in server loads the plugin from plugin.yml, and two players make a
// shop, look at it, buy, sell and try to break the block under it. Not part of the plugin's jar.
package org.bukkit.standin;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import telnevan.InTime.InTimeAPI;

public class Example {
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        server.loadPlugin();
        StandInPlayer alice = server.addPlayer("Alice");
        StandInPlayer bob = server.addPlayer("Bob");
        InTimeAPI.getInstance().addTime("Alice", 3600);
        InTimeAPI.getInstance().addTime("Bob", 3600);

        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 4));
        server.dispatchCommand(alice, "itshop 10 m");
        show("Alice: /itshop 10 m, holding 4 DIAMOND", alice, bob);

        Block ground = server.getBlockAt(0, 64, 0);
        ground.setType(Material.STONE);
        Block chestBlock = server.getBlockAt(0, 65, 0);
        chestBlock.setType(Material.CHEST);
        Inventory chest = ((Chest) chestBlock.getState()).getInventory();
        chest.setItem(0, alice.getInventory().getItem(1));
        chest.addItem(alice.getInventory().getItem(0), new ItemStack(Material.DIAMOND, 4));
        alice.getInventory().setItem(0, null);
        alice.getInventory().setItem(1, null);
        System.out.println("Alice puts the book and 8 DIAMOND in a chest standing on STONE");

        bob.lookAt(chestBlock);
        server.getPluginManager().callEvent(new PlayerMoveEvent(bob));
        show("Bob looks at the chest", alice, bob);
        server.getPluginManager().callEvent(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_BLOCK, chestBlock));
        show("Bob right-clicks it", alice, bob);
        System.out.println("Time: Alice " + InTimeAPI.getInstance().getTime("Alice") + " s, Bob " + InTimeAPI.getInstance().getTime("Bob") + " s");
        server.getPluginManager().callEvent(new PlayerInteractEvent(bob, Action.LEFT_CLICK_BLOCK, chestBlock));
        show("Bob left-clicks it, holding 4 DIAMOND", alice, bob);
        ground.setType(Material.BRICK);
        BlockBreakEvent breaking = new BlockBreakEvent(ground, bob);
        server.getPluginManager().callEvent(breaking);
        show("Alice makes the STONE a BRICK, for a buy only shop; Bob breaks it (cancelled: " + breaking.isCancelled() + ")", alice, bob);
    }

    /** Prints the step, then each message the players received since the last step, with their names. */
    private static void show(String step, StandInPlayer... players) {
        System.out.println(step);
        for (StandInPlayer player : players) {
            for (String message : player.getMessages())
                System.out.println("  " + player.getName() + " reads: " + ChatColor.stripColor(message));
            player.getMessages().clear();
        }
    }
}
