/*
 * Drives the plugin's configuration and its two book-making commands through StandInServer, using
 * the fresh folder, server and two players that ShopServerTest sets up before each test. Commands
 * run through dispatchCommand, and the test checks the book left in inventory slot 1 and the
 * colourless messages read back. A book's four pages are the owner (or ADMIN), the material name,
 * the stack amount and the price in seconds.
 */
package telnevan.InTimeChestShops;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInServer;
import org.junit.Test;

import telnevan.InTime.BookItem;

public class CommandsTest extends ShopServerTest {

    @Test
    public void enableWritesTheConfigAndKeepsWhatAnAdminSet() throws Exception {
        // The file already exists because loadPlugin enabled the plugin in @Before.
        File config = new File(folder.getRoot(), "plugins/InTimeChestShops/config.yml");
        // The defaults 22 and 45 are the ids of LAPIS_BLOCK and BRICK in Material, so lapis ground
        // makes a shop sell only and brick makes it buy only.
        assertEquals("Sell_Only_BlockID: 22\nBuy_Only_BlockID: 45\n", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));

        // Only the sell key is left, as an admin's edit, so the reload must keep 1 and also add
        // the missing buy key back.
        Files.write(config.toPath(), "Sell_Only_BlockID: 1\n".getBytes(StandardCharsets.UTF_8));
        // A second server on the same folder enables the plugin again and reads the edited file.
        server = new StandInServer(folder.getRoot());
        plugin = server.loadPlugin();
        assertEquals(1, plugin.getConfig().getInt("Sell_Only_BlockID"));
        // The missing key is written back from its default while the admin's 1 stays.
        assertEquals(Arrays.asList("Sell_Only_BlockID: 1", "Buy_Only_BlockID: 45"), Files.readAllLines(config.toPath()));

        // a shop standing on stone (id 1) is now sell only
        alice = server.addPlayer("Alice");
        // The players are added again because the earlier ones belong to the replaced server.
        bob = server.addPlayer("Bob");
        Block chest = shop(alice, "itshop 5", new ItemStack(Material.DIAMOND, 1), Material.STONE, 0);
        // Bob's right click asks to buy, and it is refused because stone's id 1 now matches the
        // sell-only setting.
        assertTrue(call(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_BLOCK, chest)).isCancelled());
        assertEquals(Collections.singletonList("This is a sell only shop."), read(bob));
    }

    @Test
    public void itshopGivesABookPricedInSecondsForEachUnit() {
        // Each row pairs a command with its expected seconds: s counts 1, m 60, h 3600, d 86400
        // and y 365 days. So 10 m gives 600 and 1 y gives 365 × 86400 = 31536000, and the word
        // hours is read like h.
        String[][] priced = {{"itshop 5", "5"}, {"itshop 7 s", "7"}, {"itshop 10 m", "600"}, {"itshop 3 hours", "10800"},
                {"itshop 2 d", "172800"}, {"itshop 1 y", "31536000"}};
        // The held stack in slot 0 stays put, since every book still records 16.
        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 16));
        for (String[] command : priced) {
            server.dispatchCommand(alice, command[0]);
            BookItem book = new BookItem(alice.getInventory().getItem(1));
            assertEquals("InTime Shop", book.getTitle());
            assertEquals("InTime", book.getAuthor());
            // The command serves as the assertion message, so a failure names its row.
            assertArrayEquals(command[0], new String[]{"Alice", "DIAMOND", "16", command[1]}, book.getPages());
            assertEquals(Collections.singletonList("You made a shop. Put the book in the top left slot of a chest."), read(alice));
            // Emptying slot 1 lets the next book land there again.
            alice.getInventory().setItem(1, null);
        }
    }

    @Test
    public void itshopRefusesWhatTheCodeRefuses() {
        server.dispatchCommand(alice, "itshop");
        assertEquals(Collections.singletonList("/itshop [amount] (y/d/h/m/s)"), read(alice));
        // Alice's hand is empty here, so no book can be made.
        server.dispatchCommand(alice, "itshop 10 m");
        assertEquals(Collections.singletonList("You need something in your hand."), read(alice));
        server.dispatchCommand(server.getConsoleSender(), "itshop 10");
        assertEquals(Collections.singletonList("This is for player use only."), read(server.getConsoleSender()));

        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 16));
        // A non-numeric amount makes no book and prints the usage line.
        server.dispatchCommand(alice, "itshop ten m");
        assertNull(alice.getInventory().getItem(1));
        assertEquals(Collections.singletonList("/itshop [amount] (y/d/h/m/s)"), read(alice));
    }

    @Test
    public void adminshopMakesAdminBooksForHoldersOfThePermissionOnly() {
        StandInPlayer admin = server.addPlayer("Op", "intime.chestshop.admin");
        admin.getInventory().setItem(0, new ItemStack(Material.IRON_INGOT, 8));
        server.dispatchCommand(admin, "adminshop 2 d");
        // The first page reads ADMIN instead of the maker's name.
        assertArrayEquals(new String[]{"ADMIN", "IRON_INGOT", "8", "172800"}, new BookItem(admin.getInventory().getItem(1)).getPages());
        assertEquals(Collections.singletonList("You made an admin shop. Put the book in the top left slot of a chest."), read(admin));
        server.dispatchCommand(admin, "adminshop");
        assertEquals(Collections.singletonList("/adminshop [amount] (y/d/h/m/s)"), read(admin));

        alice.getInventory().setItem(0, new ItemStack(Material.IRON_INGOT, 8));
        // Alice lacks the permission, so she gets no book.
        server.dispatchCommand(alice, "adminshop 2 d");
        assertNull(alice.getInventory().getItem(1));
        assertEquals(Collections.singletonList("You don't have permission to make an admin shop."), read(alice));
    }
}
