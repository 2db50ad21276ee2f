/*
 * Base class for the plugin's tests. Before each test, JUnit runs loadPlugin, which builds a new
 * StandInServer on a temporary folder, enables the plugin and adds Alice and Bob. Player time is
 * kept by name behind InTimeAPI.getInstance(), not on the server, so loadPlugin zeroes it for
 * both. shop builds a working shop in one call, call fires an event through the plugin manager,
 * and read drains a sender's messages.
 */
package telnevan.InTimeChestShops;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInSender;
import org.bukkit.standin.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import telnevan.InTime.InTimeAPI;

/** Loads the plugin from plugin.yml into a stand-in server in a fresh folder, with two players. */
public abstract class ShopServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected StandInServer server;
    protected JavaPlugin plugin;
    protected StandInPlayer alice;
    protected StandInPlayer bob;

    @Before
    public void loadPlugin() throws Exception {
        server = new StandInServer(folder.getRoot());
        plugin = server.loadPlugin();
        alice = server.addPlayer("Alice");
        bob = server.addPlayer("Bob");
        setTime("Alice", 0);
        setTime("Bob", 0);
    }

    /**
     * Only addTime is available, so the method adds the difference; going from 150 to 60 adds -90.
     */
    protected static void setTime(String player, long seconds) {
        InTimeAPI api = InTimeAPI.getInstance();
        api.addTime(player, seconds - api.getTime(player));
    }

    protected static long time(String player) {
        return InTimeAPI.getInstance().getTime(player);
    }

    /** The owner makes a book with the command for the stack, and puts it in a chest standing on ground at x. */
    protected Block shop(StandInPlayer owner, String command, ItemStack stack, Material ground, int x) {
        // Slot 0 is the held slot that the command reads from, and the book comes back in slot 1.
        owner.getInventory().setItem(0, stack);
        server.dispatchCommand(owner, command);
        // The ground sits directly under the chest, at y 64 with z 0.
        server.getBlockAt(x, 64, 0).setType(ground);
        Block block = server.getBlockAt(x, 65, 0);
        block.setType(Material.CHEST);
        // The book goes into slot 0, the top left slot of the chest.
        chest(block).setItem(0, owner.getInventory().getItem(1));
        // Clearing the hand, the book slot and the messages means later asserts see only what
        // using the shop does.
        owner.getInventory().setItem(0, null);
        owner.getInventory().setItem(1, null);
        owner.getMessages().clear();
        return block;
    }

    protected static Inventory chest(Block block) {
        // The cast holds only for a block set to CHEST.
        return ((Chest) block.getState()).getInventory();
    }

    protected <E extends Event> E call(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** The messages received since the last call, without colours. */
    protected static List<String> read(StandInSender sender) {
        List<String> messages = new ArrayList<String>();
        for (String message : sender.getMessages())
            messages.add(ChatColor.stripColor(message));
        // Clearing the list makes each read return only the messages sent since the last read.
        sender.getMessages().clear();
        return messages;
    }
}
