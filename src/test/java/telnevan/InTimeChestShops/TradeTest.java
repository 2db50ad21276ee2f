/*
 * Exercises trading through a shop chest. A stranger's right click buys the book's stack for its
 * price and a left click sells it, with time kept by player name through InTimeAPI and stock held
 * in the chest slots after the book. The cases check that a refused trade moves no items and no
 * time. They also check how the ground block makes a shop sell only or buy only, and that admin
 * shops trade with no stock and no payee.
 */
package telnevan.InTimeChestShops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInPlayer;
import org.junit.Test;

public class TradeTest extends ShopServerTest {

    private PlayerInteractEvent click(StandInPlayer player, Action action, Block chest) {
        return call(new PlayerInteractEvent(player, action, chest));
    }

    @Test
    public void buyMovesTheItemsToTheBuyerAndThePriceToTheOwner() {
        // 90 m is 5400 seconds for 4 diamonds.
        Block shop = shop(alice, "itshop 90 m", new ItemStack(Material.DIAMOND, 4), Material.STONE, 0);
        chest(shop).setItem(1, new ItemStack(Material.DIAMOND, 64));
        setTime("Bob", 6000);

        // The click is cancelled, so the chest does not open. Bob keeps 6000 - 5400 = 600, Alice
        // gains 5400 from 0, and the stock falls from 64 to 60.
        assertTrue(click(bob, Action.RIGHT_CLICK_BLOCK, shop).isCancelled());
        assertEquals(4, bob.getItemInHand().getAmount());
        assertEquals(60, chest(shop).getItem(1).getAmount());
        assertEquals(600, time("Bob"));
        assertEquals(5400, time("Alice"));
        // 5400 seconds is written as 1 hour 30 minutes.
        assertEquals(Collections.singletonList("You got 4 of DIAMOND for 1 hour 30 minutes."), read(bob));
        assertEquals(Collections.singletonList("You sold 4 of DIAMOND for 1 hour 30 minutes."), read(alice));
    }

    @Test
    public void buyIntoAFullInventoryTradesNothing() {
        Block shop = shop(alice, "itshop 60", new ItemStack(Material.DIAMOND, 4), Material.STONE, 0);
        chest(shop).setItem(1, new ItemStack(Material.DIAMOND, 8));
        StandInPlayer admin = server.addPlayer("Op", "intime.chestshop.admin");
        Block adminShop = shop(admin, "adminshop 60", new ItemStack(Material.DIAMOND, 4), Material.STONE, 2);
        // Slots 1 to 35 hold full cobblestone and slot 0 holds 62 diamonds, so only 2 of the 4
        // diamonds fit.
        for (int slot = 1; slot < 36; slot++) bob.getInventory().setItem(slot, new ItemStack(Material.COBBLESTONE, 64));
        bob.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 62));
        // 120 seconds pays either 60-second price, so only the lack of room can refuse the trade.
        setTime("Bob", 120);

        for (Block clicked : new Block[]{shop, adminShop}) {
            click(bob, Action.RIGHT_CLICK_BLOCK, clicked);
            assertEquals(Collections.singletonList("ERROR!!! do you have room in your inventory?"), read(bob));
            assertEquals(62, bob.getItemInHand().getAmount());
            assertEquals(120, time("Bob"));
        }
        assertEquals(8, chest(shop).getItem(1).getAmount());
        assertEquals(0, time("Alice"));
    }

    @Test
    public void buyIsRefusedWhenShortOrSellOnlyAndOpensForTheOwner() {
        Block shop = shop(alice, "itshop 60", new ItemStack(Material.DIAMOND, 4), Material.STONE, 0);
        // 3 diamonds are fewer than the 4 a trade needs.
        chest(shop).setItem(1, new ItemStack(Material.DIAMOND, 3));
        setTime("Bob", 60);
        click(bob, Action.RIGHT_CLICK_BLOCK, shop);
        assertEquals(Collections.singletonList("The shop is out of stock."), read(bob));

        chest(shop).addItem(new ItemStack(Material.DIAMOND, 1));
        // Stock is now exactly 4, but 59 seconds is one short of the price.
        setTime("Bob", 59);
        click(bob, Action.RIGHT_CLICK_BLOCK, shop);
        assertEquals(Collections.singletonList("You don't have enough to buy 4 of DIAMOND."), read(bob));
        assertEquals(4, chest(shop).getItem(1).getAmount());
        assertEquals(59, time("Bob"));
        assertEquals(0, time("Alice"));

        // The owner's click is not cancelled, so the chest opens for them.
        assertFalse(click(alice, Action.RIGHT_CLICK_BLOCK, shop).isCancelled());
        // Lapis ground makes the shop sell only for others, while the owner can still open it.
        server.getBlockAt(0, 64, 0).setType(Material.LAPIS_BLOCK);
        assertTrue(click(bob, Action.RIGHT_CLICK_BLOCK, shop).isCancelled());
        assertEquals(Collections.singletonList("This is a sell only shop."), read(bob));
        assertFalse(click(alice, Action.RIGHT_CLICK_BLOCK, shop).isCancelled());
    }

    @Test
    public void adminShopSellsWithoutStockAndPaysNobody() {
        StandInPlayer admin = server.addPlayer("Op", "intime.chestshop.admin");
        // The admin chest holds only the book and no cobblestone.
        Block shop = shop(admin, "adminshop 100", new ItemStack(Material.COBBLESTONE, 32), Material.STONE, 0);
        setTime("Op", 0);
        setTime("Bob", 150);

        assertTrue(click(bob, Action.RIGHT_CLICK_BLOCK, shop).isCancelled());
        assertEquals(32, bob.getItemInHand().getAmount());
        // Bob has 150 - 100 = 50 left, Op stays at 0 and the chest gives nothing out.
        assertEquals(50, time("Bob"));
        assertEquals(0, time("Op"));
        assertFalse(chest(shop).contains(Material.COBBLESTONE));
        assertEquals(Collections.singletonList("You got 32 of COBBLESTONE for 1 minute 40 seconds."), read(bob));

        // The admin's own click opens the chest and sends no message.
        assertFalse(click(admin, Action.RIGHT_CLICK_BLOCK, shop).isCancelled());
        assertEquals(Collections.emptyList(), read(admin));
    }

    @Test
    public void sellMovesTheItemsIntoTheChestAndTheOwnerPays() {
        Block shop = shop(alice, "itshop 2 h", new ItemStack(Material.DIAMOND, 4), Material.STONE, 0);
        // 2 h is 7200 seconds, and Alice holds exactly that.
        setTime("Alice", 7200);
        bob.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 6));

        // A left click sells: 4 of Bob's 6 diamonds go into slot 1, the first free slot after the
        // book, and 7200 seconds move from Alice to Bob.
        assertTrue(click(bob, Action.LEFT_CLICK_BLOCK, shop).isCancelled());
        assertEquals(2, bob.getItemInHand().getAmount());
        assertEquals(4, chest(shop).getItem(1).getAmount());
        assertEquals(7200, time("Bob"));
        assertEquals(0, time("Alice"));
        assertEquals(Collections.singletonList("You sold 4 of DIAMOND for 2 hours."), read(bob));
        assertEquals(Collections.singletonList("You got 4 of DIAMOND for 2 hours."), read(alice));
    }

    @Test
    public void sellIntoAFullChestTradesNothing() {
        Block shop = shop(alice, "itshop 60", new ItemStack(Material.DIAMOND, 4), Material.STONE, 0);
        // Slots 2 to 26 are full and slot 1 holds 62 diamonds, so only 2 of the 4 diamonds would
        // fit in the 27-slot chest.
        for (int slot = 2; slot < 27; slot++) chest(shop).setItem(slot, new ItemStack(Material.COBBLESTONE, 64));
        chest(shop).setItem(1, new ItemStack(Material.DIAMOND, 62));
        setTime("Alice", 60);
        bob.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 4));

        click(bob, Action.LEFT_CLICK_BLOCK, shop);
        assertEquals(Collections.singletonList("ERROR!!! do you have room in your inventory?"), read(bob));
        assertEquals(4, bob.getItemInHand().getAmount());
        assertEquals(62, chest(shop).getItem(1).getAmount());
        assertEquals(60, time("Alice"));
        assertEquals(0, time("Bob"));
    }

    @Test
    public void sellIsRefusedWhenTheOwnerIsShortOrBuyOnlyAndShowsTheCardToOthers() {
        Block shop = shop(alice, "itshop 2 h", new ItemStack(Material.DIAMOND, 4), Material.STONE, 0);
        // Alice is one second short of the 7200 price.
        setTime("Alice", 7199);
        bob.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 4));
        click(bob, Action.LEFT_CLICK_BLOCK, shop);
        assertEquals(Collections.singletonList("Alice does not have enough time to buy 4 of DIAMOND."), read(bob));
        assertEquals(4, bob.getItemInHand().getAmount());
        assertNull(chest(shop).getItem(1));

        // Bob holds 3, fewer than the 4 the shop takes, so the left click shows the shop's card
        // instead of trading.
        bob.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 3));
        click(bob, Action.LEFT_CLICK_BLOCK, shop);
        assertEquals(Arrays.asList("InTime Shop", "Buy and Sell", "Owner: Alice", "Item: DIAMOND, 4", "Price: 2 hours"), read(bob));

        // Brick ground makes the shop buy only, so selling is refused and Alice keeps 7199.
        server.getBlockAt(0, 64, 0).setType(Material.BRICK);
        assertTrue(click(bob, Action.LEFT_CLICK_BLOCK, shop).isCancelled());
        assertEquals(Collections.singletonList("This is a buy only shop."), read(bob));
        assertEquals(7199, time("Alice"));
    }

    @Test
    public void adminShopBuysWithoutLimitAndKeepsNothing() {
        StandInPlayer admin = server.addPlayer("Op", "intime.chestshop.admin");
        // An admin shop on lapis is sell only and pays 30 seconds for 10 iron ingots.
        Block shop = shop(admin, "adminshop 30", new ItemStack(Material.IRON_INGOT, 10), Material.LAPIS_BLOCK, 0);
        setTime("Op", 0);
        bob.getInventory().setItem(0, new ItemStack(Material.IRON_INGOT, 10));

        // Bob's whole stack goes and leaves AIR in his hand. He gains 30, Op pays nothing and the
        // chest keeps no ingots.
        assertTrue(click(bob, Action.LEFT_CLICK_BLOCK, shop).isCancelled());
        assertEquals(Material.AIR, bob.getItemInHand().getType());
        assertEquals(30, time("Bob"));
        assertFalse(chest(shop).contains(Material.IRON_INGOT));
        assertEquals(Collections.singletonList("You sold 10 of IRON_INGOT for 30 seconds."), read(bob));

        // With an empty hand, the click shows the card with owner ADMIN.
        click(bob, Action.LEFT_CLICK_BLOCK, shop);
        assertEquals(Arrays.asList("InTime Shop", "Sell only", "Owner: ADMIN", "Item: IRON_INGOT, 10", "Price: 30 seconds"), read(bob));
    }
}
