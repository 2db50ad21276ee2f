/*
 * Handles the player shop command, which turns the item in a player's hand into a written shop
 * book with no permission check. The pages record the player's own name, the held material's name,
 * the held stack size and a price in seconds. The price comes from the first argument and is
 * scaled by the optional unit word in the second. Each accepted path runs the same book-building
 * steps and differs only in the multiplier applied to the price.
 */
package telnevan.InTimeChestShops.Commands;

import telnevan.InTime.BookItem;
import telnevan.InTimeChestShops.InTimeChestShops;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Holds just the plugin reference passed in at construction, and keeps no other state between
 * commands.
 */
public class CommandExecutor_Shop implements CommandExecutor {

    private InTimeChestShops plugin;

    /**
     * Stores the given plugin instance as is.
     */
    public CommandExecutor_Shop(InTimeChestShops plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns true on every path, so Bukkit never adds the registered usage text on top of the
     * messages sent here.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders only get an error, since there is no hand to read and no inventory to
        // receive the book.
        if (sender instanceof Player){
            final Player player = (Player) sender;
            // Sends the usage line when no price is given. Any player may use this command,
            // because nothing here checks a permission.
            if (args.length == 0) player.sendMessage(ChatColor.RED + "/itshop [amount] (y/d/h/m/s)");
            else if (args.length == 1){
                // A null or AIR hand is refused before the book is built. The held items stay
                // where they are, because they are only read.
                if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                    try {
                        final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                        // The sender's name fills page one, which ties the shop to its creator,
                        // while the admin command writes ADMIN here.
                        final String name = player.getName();
                        // Only the material type is recorded, for example COBBLESTONE.
                        final String item = player.getItemInHand().getType().name();
                        // The stack count becomes text, so a full stack of 64 writes "64".
                        final String amounts = player.getItemInHand().getAmount() + "";
                        // A non-numeric or out-of-range amount throws here. The catch then ends
                        // the command with no book and the usage line. Negative numbers pass
                        // through unchanged.
                        final String prices = Long.parseLong(args[0]) + "";
                        // The pages go in the fixed order owner, material, amount, price. Anything
                        // that reads the book has to keep this order.
                        final String[] pages = new String[]{name, item, amounts, prices};
                        bi.setTitle("InTime Shop");
                        bi.setAuthor("InTime");
                        // Each array entry becomes one page of the book.
                        bi.setPages(pages);
                        final ItemStack book = bi.getItemStack();
                        // The finished book goes into the inventory, separate from the item the
                        // player is holding.
                        player.getInventory().addItem(book);
                        // Reached only if parsing and book building did not throw.
                        player.sendMessage(ChatColor.GREEN + "You made a shop. Put the book in the top left slot of a chest.");
                    } catch (Exception e){ player.sendMessage(ChatColor.RED + "/itshop [amount] (y/d/h/m/s)"); }
                }
                else player.sendMessage(ChatColor.RED + "You need something in your hand.");
            }
            else if (args.length == 2){
                // The price is stored in seconds, converted from the given unit
                if (args[1].equalsIgnoreCase("s") || args[1].equalsIgnoreCase("seconds") || args[1].equalsIgnoreCase("second")){
                    // Unit words are compared ignoring case. The seconds path leaves the number
                    // unscaled, so "45 seconds" stores 45.
                    if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                        try {
                            final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                            final String name = player.getName();
                            final String item = player.getItemInHand().getType().name();
                            final String amounts = player.getItemInHand().getAmount() + "";
                            final String prices = Long.parseLong(args[0]) + "";
                            final String[] pages = new String[]{name, item, amounts, prices};
                            bi.setTitle("InTime Shop");
                            bi.setAuthor("InTime");
                            bi.setPages(pages);
                            final ItemStack book = bi.getItemStack();
                            player.getInventory().addItem(book);
                            player.sendMessage(ChatColor.GREEN + "You made a shop. Put the book in the top left slot of a chest.");
                        } catch (Exception e){ player.sendMessage(ChatColor.RED + "/itshop [amount] (y/d/h/m/s)"); }
                    }
                    else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                }
                else if (args[1].equalsIgnoreCase("m") || args[1].equalsIgnoreCase("minutes") || args[1].equalsIgnoreCase("minute")){
                    // Same steps as the seconds path, with the price multiplied by 60.
                    if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                        try {
                            final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                            final String name = player.getName();
                            final String item = player.getItemInHand().getType().name();
                            final String amounts = player.getItemInHand().getAmount() + "";
                            // Minutes are converted to seconds, so "10 m" stores 600.
                            final String prices = 60 * Long.parseLong(args[0]) + "";
                            final String[] pages = new String[]{name, item, amounts, prices};
                            bi.setTitle("InTime Shop");
                            bi.setAuthor("InTime");
                            bi.setPages(pages);
                            final ItemStack book = bi.getItemStack();
                            player.getInventory().addItem(book);
                            player.sendMessage(ChatColor.GREEN + "You made a shop. Put the book in the top left slot of a chest.");
                        } catch (Exception e){ player.sendMessage(ChatColor.RED + "/itshop [amount] (y/d/h/m/s)"); }
                    }
                    else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                }
                else if (args[1].equalsIgnoreCase("h") || args[1].equalsIgnoreCase("hours") || args[1].equalsIgnoreCase("hour")){
                    if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                        try {
                            final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                            final String name = player.getName();
                            final String item = player.getItemInHand().getType().name();
                            final String amounts = player.getItemInHand().getAmount() + "";
                            // Hours multiply by 3600, so "5 h" stores 18000.
                            final String prices = 60*60 * Long.parseLong(args[0]) + "";
                            final String[] pages = new String[]{name, item, amounts, prices};
                            bi.setTitle("InTime Shop");
                            bi.setAuthor("InTime");
                            bi.setPages(pages);
                            final ItemStack book = bi.getItemStack();
                            player.getInventory().addItem(book);
                            player.sendMessage(ChatColor.GREEN + "You made a shop. Put the book in the top left slot of a chest.");
                        } catch (Exception e){ player.sendMessage(ChatColor.RED + "/itshop [amount] (y/d/h/m/s)"); }
                    }
                    else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                }
                else if (args[1].equalsIgnoreCase("d") || args[1].equalsIgnoreCase("days") || args[1].equalsIgnoreCase("day")){
                    if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                        try {
                            final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                            final String name = player.getName();
                            final String item = player.getItemInHand().getType().name();
                            final String amounts = player.getItemInHand().getAmount() + "";
                            // Days multiply by 86400, so "7 d" stores 604800.
                            final String prices = 60*60*24 * Long.parseLong(args[0]) + "";
                            final String[] pages = new String[]{name, item, amounts, prices};
                            bi.setTitle("InTime Shop");
                            bi.setAuthor("InTime");
                            bi.setPages(pages);
                            final ItemStack book = bi.getItemStack();
                            player.getInventory().addItem(book);
                            player.sendMessage(ChatColor.GREEN + "You made a shop. Put the book in the top left slot of a chest.");
                        } catch (Exception e){ player.sendMessage(ChatColor.RED + "/itshop [amount] (y/d/h/m/s)"); }
                    }
                    else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                }
                else if (args[1].equalsIgnoreCase("y") || args[1].equalsIgnoreCase("years") || args[1].equalsIgnoreCase("year")){
                    if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                        try {
                            final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                            final String name = player.getName();
                            final String item = player.getItemInHand().getType().name();
                            final String amounts = player.getItemInHand().getAmount() + "";
                            // A 365-day year is 31536000 seconds, and the multiplication is done
                            // in long arithmetic, so "1 y" stores 31536000.
                            final String prices = 60*60*24*365 * Long.parseLong(args[0]) + "";
                            final String[] pages = new String[]{name, item, amounts, prices};
                            bi.setTitle("InTime Shop");
                            bi.setAuthor("InTime");
                            bi.setPages(pages);
                            final ItemStack book = bi.getItemStack();
                            player.getInventory().addItem(book);
                            // Uses the same reply as every other unit, because the book's layout
                            // does not depend on the unit.
                            player.sendMessage(ChatColor.GREEN + "You made a shop. Put the book in the top left slot of a chest.");
                        } catch (Exception e){ player.sendMessage(ChatColor.RED + "/itshop [amount] (y/d/h/m/s)"); }
                    }
                    else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                }

            }
        }
        else sender.sendMessage(ChatColor.RED + "This is for player use only.");
        // Every path reaches this return after sending at most one message.
        return true;
    }
}
