/*
 * Handles the admin shop command by giving a permitted player a written book that describes a shop
 * for the item in their hand. The book's four pages hold the fixed owner label ADMIN, the held
 * item's material name, the held stack size and a price in seconds. The price is the first
 * argument, scaled by the unit word in the optional second argument. Each accepted path repeats
 * the same book-building steps and differs only in that multiplier. The player is then told to put
 * the book in a chest's top left slot.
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
 * Keeps only the plugin reference given at construction, so one instance can serve every call.
 */
public class CommandExecutor_Admin implements CommandExecutor {

    private InTimeChestShops plugin;

    public CommandExecutor_Admin(InTimeChestShops plugin) {
        this.plugin = plugin;
    }

    /**
     * Always returns true, so Bukkit treats each call as handled and never prints the command's
     * registered usage text. The code sends its own red usage line instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Consoles and command blocks only get the player-only message, because the book goes into
        // a player inventory and is built from the item in a player's hand.
        if (sender instanceof Player){
            final Player player = (Player) sender;
            // Players without this permission node get a refusal, and none of the arguments are
            // looked at.
            if (player.hasPermission("intime.chestshop.admin")){
                // With no arguments there is no price to write, so only the usage line is sent.
                if (args.length == 0) player.sendMessage(ChatColor.RED + "/adminshop [amount] (y/d/h/m/s)");
                else if (args.length == 1){
                    // Both null and AIR count as an empty hand. The held stack is only read, never
                    // removed or changed, so the player keeps the item.
                    if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                        try {
                            // Builds a new single written book on each call, and BookItem wraps it
                            // so that title, author and pages can be set.
                            final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                            // Page one holds this fixed label in place of a player name, which is
                            // what sets admin books apart from the player shop books that carry
                            // their creator's name.
                            final String name = "ADMIN";
                            // Only the material's enum name is written, for example DIAMOND, so
                            // other data on the held stack does not reach the book.
                            final String item = player.getItemInHand().getType().name();
                            // The stack size becomes page three as text, so holding 16 items
                            // writes "16".
                            final String amounts = player.getItemInHand().getAmount() + "";
                            // Long.parseLong accepts negative numbers. It throws on anything
                            // non-numeric or outside the long range, and the catch then ends the
                            // command with no book and the usage line.
                            final String prices = Long.parseLong(args[0]) + "";
                            // Page order is owner, material, amount, price. Whatever reads the
                            // book later has to use the same order, and the price page is always a
                            // whole number of seconds.
                            final String[] pages = new String[]{name, item, amounts, prices};
                            // Every book made here gets the same title and author, so these are
                            // the same for admin and player shops, and page one is what marks a
                            // book as an admin shop.
                            bi.setTitle("InTime Shop");
                            bi.setAuthor("InTime");
                            bi.setPages(pages);
                            final ItemStack book = bi.getItemStack();
                            // The book is added to the player's inventory wherever it fits.
                            player.getInventory().addItem(book);
                            // This success message is sent only after each earlier step has run
                            // without throwing.
                            player.sendMessage(ChatColor.GREEN + "You made an admin shop. Put the book in the top left slot of a chest.");
                        } catch (Exception e){ player.sendMessage(ChatColor.RED + "/adminshop [amount] (y/d/h/m/s)"); }
                    }
                    else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                }
                else if (args.length == 2){
                    // The price is stored in seconds, converted from the given unit
                    if (args[1].equalsIgnoreCase("s") || args[1].equalsIgnoreCase("seconds") || args[1].equalsIgnoreCase("second")){
                        // The unit is matched case-insensitively against a letter, singular or
                        // plural form, so "S", "sec" and "Seconds" behave differently: the first
                        // and last match, "sec" does not. The seconds path uses the number as it
                        // is, so "30 s" stores 30, the same as giving no unit.
                        if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                            try {
                                final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                                final String name = "ADMIN";
                                final String item = player.getItemInHand().getType().name();
                                final String amounts = player.getItemInHand().getAmount() + "";
                                final String prices = Long.parseLong(args[0]) + "";
                                final String[] pages = new String[]{name, item, amounts, prices};
                                bi.setTitle("InTime Shop");
                                bi.setAuthor("InTime");
                                bi.setPages(pages);
                                final ItemStack book = bi.getItemStack();
                                player.getInventory().addItem(book);
                                player.sendMessage(ChatColor.GREEN + "You made an admin shop. Put the book in the top left slot of a chest.");
                            } catch (Exception e){ player.sendMessage(ChatColor.RED + "/adminshop [amount] (y/d/h/m/s)"); }
                        }
                        else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                    }
                    else if (args[1].equalsIgnoreCase("m") || args[1].equalsIgnoreCase("minutes") || args[1].equalsIgnoreCase("minute")){
                        // Same steps as the seconds path, except the price is multiplied by 60
                        // before it is written.
                        if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                            try {
                                final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                                final String name = "ADMIN";
                                final String item = player.getItemInHand().getType().name();
                                final String amounts = player.getItemInHand().getAmount() + "";
                                // Minutes are converted to seconds, so "5 m" stores 300.
                                final String prices = 60 * Long.parseLong(args[0]) + "";
                                final String[] pages = new String[]{name, item, amounts, prices};
                                bi.setTitle("InTime Shop");
                                bi.setAuthor("InTime");
                                bi.setPages(pages);
                                final ItemStack book = bi.getItemStack();
                                player.getInventory().addItem(book);
                                player.sendMessage(ChatColor.GREEN + "You made an admin shop. Put the book in the top left slot of a chest.");
                            } catch (Exception e){ player.sendMessage(ChatColor.RED + "/adminshop [amount] (y/d/h/m/s)"); }
                        }
                        else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                    }
                    else if (args[1].equalsIgnoreCase("h") || args[1].equalsIgnoreCase("hours") || args[1].equalsIgnoreCase("hour")){
                        if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                            try {
                                final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                                final String name = "ADMIN";
                                final String item = player.getItemInHand().getType().name();
                                final String amounts = player.getItemInHand().getAmount() + "";
                                // One hour is 3600 seconds, so "2 h" stores 7200 and "hours" or
                                // "H" would do the same.
                                final String prices = 60*60 * Long.parseLong(args[0]) + "";
                                final String[] pages = new String[]{name, item, amounts, prices};
                                bi.setTitle("InTime Shop");
                                bi.setAuthor("InTime");
                                bi.setPages(pages);
                                final ItemStack book = bi.getItemStack();
                                player.getInventory().addItem(book);
                                player.sendMessage(ChatColor.GREEN + "You made an admin shop. Put the book in the top left slot of a chest.");
                            } catch (Exception e){ player.sendMessage(ChatColor.RED + "/adminshop [amount] (y/d/h/m/s)"); }
                        }
                        else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                    }
                    else if (args[1].equalsIgnoreCase("d") || args[1].equalsIgnoreCase("days") || args[1].equalsIgnoreCase("day")){
                        // Days use the same book layout, and only the price multiplier changes.
                        if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                            try {
                                final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                                final String name = "ADMIN";
                                final String item = player.getItemInHand().getType().name();
                                final String amounts = player.getItemInHand().getAmount() + "";
                                // A day is 86400 seconds here, so "3 d" stores 259200.
                                final String prices = 60*60*24 * Long.parseLong(args[0]) + "";
                                final String[] pages = new String[]{name, item, amounts, prices};
                                bi.setTitle("InTime Shop");
                                bi.setAuthor("InTime");
                                bi.setPages(pages);
                                final ItemStack book = bi.getItemStack();
                                player.getInventory().addItem(book);
                                player.sendMessage(ChatColor.GREEN + "You made an admin shop. Put the book in the top left slot of a chest.");
                            } catch (Exception e){ player.sendMessage(ChatColor.RED + "/adminshop [amount] (y/d/h/m/s)"); }
                        }
                        else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                    }
                    else if (args[1].equalsIgnoreCase("y") || args[1].equalsIgnoreCase("years") || args[1].equalsIgnoreCase("year")){
                        // Years are the last unit tried.
                        if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR){
                            try {
                                final BookItem bi = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
                                final String name = "ADMIN";
                                final String item = player.getItemInHand().getType().name();
                                final String amounts = player.getItemInHand().getAmount() + "";
                                // A year counts as 365 days, which is 31536000 seconds. That
                                // constant fits in an int, but the product is worked out as a long
                                // because parseLong returns a long, so "2 y" stores 63072000.
                                final String prices = 60*60*24*365 * Long.parseLong(args[0]) + "";
                                final String[] pages = new String[]{name, item, amounts, prices};
                                bi.setTitle("InTime Shop");
                                bi.setAuthor("InTime");
                                bi.setPages(pages);
                                final ItemStack book = bi.getItemStack();
                                player.getInventory().addItem(book);
                                // Same success reply as the other units, since the book's layout
                                // does not depend on the unit chosen.
                                player.sendMessage(ChatColor.GREEN + "You made an admin shop. Put the book in the top left slot of a chest.");
                            } catch (Exception e){ player.sendMessage(ChatColor.RED + "/adminshop [amount] (y/d/h/m/s)"); }
                        }
                        else player.sendMessage(ChatColor.RED + "You need something in your hand.");
                    }

                }
            }
            else player.sendMessage(ChatColor.RED + "You don't have permission to make an admin shop.");
        }
        else sender.sendMessage(ChatColor.RED + "This is for player use only.");
        // Each path ends here after sending at most one message.
        return true;
    }
}
