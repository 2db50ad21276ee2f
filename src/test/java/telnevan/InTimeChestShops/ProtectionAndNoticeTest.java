/*
 * Checks two effects of a shop chest. Breaking the configured block under a shop is refused to
 * everyone but the shop's maker, and looking at a shop sends its card. Shops are built with
 * ShopServerTest.shop, each chest at y 65 over its ground block at y 64.
 */
package telnevan.InTimeChestShops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInPlayer;
import org.junit.Test;

public class ProtectionAndNoticeTest extends ShopServerTest {

    /**
     * Returns whether a listener cancelled the break; a cancelled break leaves the block standing.
     */
    private boolean breakCancelled(Block block, StandInPlayer player) {
        return call(new BlockBreakEvent(block, player)).isCancelled();
    }

    @Test
    public void theTypeBlockUnderAShopBreaksOnlyForItsOwner() {
        // getRelative(DOWN) gives the lapis ground, id 22, which is the default sell-only type.
        Block sellOnly = shop(alice, "itshop 5", new ItemStack(Material.DIAMOND, 1), Material.LAPIS_BLOCK, 0).getRelative(BlockFace.DOWN);
        assertTrue(breakCancelled(sellOnly, bob));
        assertEquals(Collections.singletonList("This block is protected by a chest shop."), read(bob));
        assertFalse(breakCancelled(sellOnly, alice));

        StandInPlayer admin = server.addPlayer("Op", "intime.chestshop.admin");
        // The admin book's owner page is ADMIN, yet Op, the player who made it, may still break
        // the brick under it.
        Block buyOnly = shop(admin, "adminshop 5", new ItemStack(Material.DIAMOND, 1), Material.BRICK, 2).getRelative(BlockFace.DOWN);
        assertTrue(breakCancelled(buyOnly, bob));
        assertEquals(Collections.singletonList("This block is protected by a chest shop."), read(bob));
        assertFalse(breakCancelled(buyOnly, admin));

        Block stone = shop(alice, "itshop 5", new ItemStack(Material.DIAMOND, 1), Material.STONE, 4).getRelative(BlockFace.DOWN);
        // Stone matches neither configured id, so even a stranger may break it.
        assertFalse(breakCancelled(stone, bob));
        // Lapis under a bare chest with no shop book is not protected and sends no message.
        server.getBlockAt(6, 64, 0).setType(Material.LAPIS_BLOCK);
        server.getBlockAt(6, 65, 0).setType(Material.CHEST);
        assertFalse(breakCancelled(server.getBlockAt(6, 64, 0), bob));
        assertEquals(Collections.emptyList(), read(bob));
    }

    @Test
    public void lookingAtAShopShowsItsCardOncePerShop() {
        Block first = shop(alice, "itshop 90", new ItemStack(Material.DIAMOND, 4), Material.BRICK, 0);
        Block beside = first.getRelative(BlockFace.EAST);
        beside.setType(Material.CHEST);
        // The neighbouring chest gets the same book in slot 0.
        chest(beside).setItem(0, chest(first).getItem(0));
        Block other = shop(alice, "itshop 3 h", new ItemStack(Material.COBBLESTONE, 64), Material.STONE, 5);

        bob.lookAt(first);
        call(new PlayerMoveEvent(bob));
        // The 90-second price is written as 1 minute 30 seconds, and brick ground makes the shop
        // buy only.
        assertEquals(Arrays.asList("This chest is an InTime Chest Shop.", "Buy only", "Owner: Alice", "Item: DIAMOND, 4", "Price: 1 minute 30 seconds"), read(bob));
        // A second move at the same shop, then looking at the neighbour that holds its book, then
        // looking at nothing, are all expected to send nothing.
        call(new PlayerMoveEvent(bob));
        bob.lookAt(beside);
        call(new PlayerMoveEvent(bob));
        bob.lookAt(null);
        call(new PlayerMoveEvent(bob));
        assertEquals(Collections.emptyList(), read(bob));

        bob.lookAt(other);
        call(new PlayerMoveEvent(bob));
        assertEquals(Arrays.asList("This chest is an InTime Chest Shop.", "Buy and Sell", "Owner: Alice", "Item: COBBLESTONE, 64", "Price: 3 hours"), read(bob));
    }
}
