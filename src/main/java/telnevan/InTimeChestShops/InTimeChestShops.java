package telnevan.InTimeChestShops;

import telnevan.InTime.BookItem;
import telnevan.InTime.InTimeAPI;
import telnevan.InTimeChestShops.Commands.CommandExecutor_Admin;
import telnevan.InTimeChestShops.Commands.CommandExecutor_Shop;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class InTimeChestShops extends JavaPlugin implements Listener{

	private static HashMap<Player, Block> lastLookedAt;
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("itshop").setExecutor(new CommandExecutor_Shop(this));
		getCommand("adminshop").setExecutor(new CommandExecutor_Admin(this));
		
		Configuration config = getConfig();
		config.addDefault("Sell_Only_BlockID", 22);
		config.addDefault("Buy_Only_BlockID", 45);
		config.options().copyDefaults(true);
		saveConfig();
		
		lastLookedAt = new HashMap<Player, Block>();
	}
	
	@Override
	public void onDisable() {
		
	}
	
	@EventHandler
	private void onPlayerInteract(PlayerInteractEvent event) {
		
		/*
		 * Right click buys from a chest shop, left click sells to it
		 * Moves the items and the time between the player and the owner
		 * Tells the player, and the owner if online, what was traded and for what price
		 */
		Player player = event.getPlayer();
		
		if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			
			//When someone tries to buy, in other words, right clicks the block
			if (event.getClickedBlock().getType().equals(Material.CHEST)) {
				Chest chest = (Chest)event.getClickedBlock().getState();
				if(chest.getInventory().contains(Material.WRITTEN_BOOK) && chest.getInventory().getItem(0) != null && chest.getInventory().getItem(0).getType() == Material.WRITTEN_BOOK) {
					BookItem bi = new BookItem(chest.getInventory().getItem(0));
					if (bi.getTitle().equals("InTime Shop") && bi.getAuthor().equals("InTime")) {
						
						//init our string info
						String[] data = bi.getPages();
						String name = data[0];
						
						@SuppressWarnings("deprecation")
						//check to see if it's a sell only shop, nobody can buy there
						//We're relying on the book pages being in the shop format here
						int SellOnlyID = getConfig().getInt("Sell_Only_BlockID");
						if (event.getClickedBlock().getRelative(BlockFace.DOWN).getTypeId() == SellOnlyID)
							//only the owner may open a sell only shop
							if (!player.getName().equalsIgnoreCase(name)) {
								
								//check to see if it's made by admin, and if so, ignore other owners, just make sure admin can do it
								if (name.equalsIgnoreCase("admin")) {
									if (!player.hasPermission("intime.chestshop.admin")) {
										event.setCancelled(true);
										player.sendMessage(ChatColor.RED + "This is a sell only shop.");
									}
								}
								//not an admin, just deny
								else {
									event.setCancelled(true);
									player.sendMessage(ChatColor.RED + "This is a sell only shop.");
								}
							}
							else {}
						else {
							String item = data[1];
							int amount = Integer.parseInt(data[2]);
							long price = Long.parseLong(data[3]);
							
							//makes sure an owner can't buy from themselves
							if (!name.equalsIgnoreCase(player.getName())) {
								
								//means it's not the admin's book, treat it normally
								if (!name.equalsIgnoreCase("admin")) {
									//cancel the reading of the book, or the clicking
									event.setCancelled(true);
									//so it's not our book, treat this buyer the same as normal
									InTimeAPI itapi = InTimeAPI.getInstance();
									if (itapi.getTime(player.getName()) >= price) {
										//success they can buy, check to see if seller has enough, and give items
										if (chest.getInventory().contains(Material.valueOf(item), amount)) {
											
											//check to see if we can give items
											try {
												addAllOrNothing(player.getInventory(), Material.valueOf(item), amount);
												player.updateInventory();
												itapi.removeTime(player.getName(), price);
												itapi.addTime(name, price);
												chest.getInventory().removeItem(new ItemStack(Material.valueOf(item), amount));
												player.sendMessage(ChatColor.GREEN + "You got " + ChatColor.YELLOW + amount + ChatColor.GREEN + " of " + ChatColor.YELLOW + item + ChatColor.GREEN + " for" + ChatColor.YELLOW + getTimeString(price) + ".");
												Player[] onlinePlayers = getServer().getOnlinePlayers();
												for (Player onlinePlayer : onlinePlayers) {
													if (onlinePlayer.getName().equalsIgnoreCase(name)) {
														onlinePlayer.sendMessage(ChatColor.GREEN + "You sold " + ChatColor.YELLOW + amount + ChatColor.GREEN + " of " + ChatColor.YELLOW + item + ChatColor.GREEN + " for" + ChatColor.YELLOW + getTimeString(price) + ".");
													}
													//If the owner isn't here, they are not told
												}
											} catch (Exception e) {
												player.sendMessage(ChatColor.RED + "ERROR!!! do you have room in your inventory?");
											}
										}
										else
											//seller does not have enough
											player.sendMessage(ChatColor.RED + "The shop is out of stock.");
									}
									else
										//buyer does not have enough
										player.sendMessage(ChatColor.RED + "You don't have enough to buy " + amount + " of " + item + ".");
								}
								
								//It IS the admin's chest
								else if (!player.hasPermission("intime.chestshop.admin")) {
									//players with the admin permission just open the chest, others buy as usual
									event.setCancelled(true);
									
									//we'll just repeat the code
									InTimeAPI itapi = InTimeAPI.getInstance();
									if (itapi.getTime(player.getName()) >= price) {
										//check to see if we can give items
										try {
											addAllOrNothing(player.getInventory(), Material.valueOf(item), amount);
											player.updateInventory();
											itapi.removeTime(player.getName(), price);
											player.sendMessage(ChatColor.GREEN + "You got " + ChatColor.YELLOW + amount + ChatColor.GREEN + " of " + ChatColor.YELLOW + item + ChatColor.GREEN + " for" + ChatColor.YELLOW + getTimeString(price) + ".");
										}catch (Exception e) {
											player.sendMessage(ChatColor.RED + "ERROR!!! do you have room in your inventory?");
										}
									}
									else
										player.sendMessage(ChatColor.RED + "You don't have enough to buy " + amount + " of " + item + ".");
								}
							}
						}
					}
				}
			}
		}
		else if (event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
			//When a player tries to sell something
			if (event.getClickedBlock().getType().equals(Material.CHEST)) {
				Chest chest = (Chest)event.getClickedBlock().getState();
				Block block = event.getClickedBlock();
				Block shoptype = block.getRelative(BlockFace.DOWN);
				
				String type = "Buy and Sell";
				if (shoptype.getTypeId() == getConfig().getInt("Sell_Only_BlockID"))
					type = "Sell only";
				else if (shoptype.getTypeId() == getConfig().getInt("Buy_Only_BlockID"))
					type = "Buy only";
				
				//check to see if the chest we clicked is a Shop chest
				if(chest.getInventory().contains(Material.WRITTEN_BOOK) && chest.getInventory().getItem(0) != null && chest.getInventory().getItem(0).getType() == Material.WRITTEN_BOOK) {
					BookItem bi = new BookItem(chest.getInventory().getItem(0));
					if (bi.getTitle().equals("InTime Shop") && bi.getAuthor().equals("InTime")) {
						
						//init our string info
						String[] data = bi.getPages();
						String name = data[0];
						
						@SuppressWarnings("deprecation")
						//check to see if it's a buy only shop, nobody can sell there
						//We're relying on the book pages being in the shop format here
						int BuyOnlyID = getConfig().getInt("Buy_Only_BlockID");
						if (event.getClickedBlock().getRelative(BlockFace.DOWN).getTypeId() == BuyOnlyID)
							//only the owner may use a buy only shop this way
							if (!player.getName().equalsIgnoreCase(name)) {
								
								//check to see if it's made by admin, and if so, ignore other owners, just make sure admin can do it
								if (name.equalsIgnoreCase("admin")) {
									if (!player.hasPermission("intime.chestshop.admin")) {
										event.setCancelled(true);
										player.sendMessage(ChatColor.RED + "This is a buy only shop.");
									}
								}
								//not an admin, just deny
								else {
									event.setCancelled(true);
									player.sendMessage(ChatColor.RED + "This is a buy only shop.");
								}
							}
							else {}
						else {
							String item = data[1];
							int amount = Integer.parseInt(data[2]);
							long price = Long.parseLong(data[3]);
							
							//to sell, the player holds the shop's item, with at least the shop's amount
							//makes sure an owner can't sell to themselves
							if (!name.equalsIgnoreCase(player.getName())) {
								
								//means it's not the admin's book, treat it normally
								if (!name.equalsIgnoreCase("admin")) {
									//cancel the reading of the book, or the clicking
									event.setCancelled(true);
									
									//player holds enough of the item to sell
									if (player.getItemInHand().getType().equals(Material.valueOf(item)) && player.getItemInHand().getAmount() >= amount) {
										InTimeAPI itapi = InTimeAPI.getInstance();
										//success the owner can buy
										if (itapi.getTime(name) >= price) {
											try {
												//add the items the owner bought into the chest, first, so a full chest trades nothing
												addAllOrNothing(chest.getInventory(), Material.valueOf(item), amount);
												//so basically remove amount choosen by the owners requirements
												player.getInventory().removeItem(new ItemStack(Material.valueOf(item), amount));
												//now add Time to player and remove it from the owner
												itapi.addTime(player.getName(), price);
												itapi.removeTime(name, price);
												//now tell player he got time
												player.sendMessage(ChatColor.GREEN + "You sold " + ChatColor.YELLOW + amount + ChatColor.GREEN + " of " + ChatColor.YELLOW + item + ChatColor.GREEN + " for" + ChatColor.YELLOW + getTimeString(price) + ".");
												Player[] onlinePlayers = getServer().getOnlinePlayers();
												for (Player onlinePlayer : onlinePlayers) {
													if (onlinePlayer.getName().equalsIgnoreCase(name)) {
														onlinePlayer.sendMessage(ChatColor.GREEN + "You got " + ChatColor.YELLOW + amount + ChatColor.GREEN + " of " + ChatColor.YELLOW + item + ChatColor.GREEN + " for" + ChatColor.YELLOW + getTimeString(price) + ".");
													}
													//If the owner isn't here, they are not told
												}
											} catch (Exception e) {
												player.sendMessage(ChatColor.RED + "ERROR!!! do you have room in your inventory?");
											}
											
										}
										else
											//owner does not have enough
											player.sendMessage(ChatColor.RED + name + " does not have enough time to buy " + amount + " of " + item + ".");
									}
									else {
										//player does not hold enough items to sell, so show the shop info
										
										player.sendMessage(ChatColor.GREEN + "InTime Shop");
										player.sendMessage(ChatColor.AQUA + type);
										player.sendMessage(ChatColor.LIGHT_PURPLE + "Owner: " + ChatColor.AQUA + name);
										player.sendMessage(ChatColor.LIGHT_PURPLE + "Item: " + ChatColor.AQUA + item + ", " + amount);
										player.sendMessage(ChatColor.LIGHT_PURPLE + "Price:" + ChatColor.AQUA + getTimeString(price));
									}
								}
								
								//It IS the admin's chest
								else  {
									//admin shops buy without limit and keep nothing in the chest
									event.setCancelled(true);

									//has enough items to sell
									if (player.getItemInHand().getType().equals(Material.valueOf(item)) && player.getItemInHand().getAmount() >= amount) {
										InTimeAPI itapi = InTimeAPI.getInstance();
										
											try {
												//just remove the items
												player.getInventory().removeItem(new ItemStack(Material.valueOf(item), amount));
												//now add Time to player
												itapi.addTime(player.getName(), price);
												//now tell player he got time
												player.sendMessage(ChatColor.GREEN + "You sold " + ChatColor.YELLOW + amount + ChatColor.GREEN + " of " + ChatColor.YELLOW + item + ChatColor.GREEN + " for" + ChatColor.YELLOW + getTimeString(price) + ".");
											} catch (Exception e) {
												player.sendMessage(ChatColor.RED + "ERROR!!! do you have room in your inventory?");
											}
									}
									else {
										//player does not hold enough items to sell, so show the shop info
										
										player.sendMessage(ChatColor.GREEN + "InTime Shop");
										player.sendMessage(ChatColor.AQUA + type);
										player.sendMessage(ChatColor.LIGHT_PURPLE + "Owner: " + ChatColor.AQUA + name);
										player.sendMessage(ChatColor.LIGHT_PURPLE + "Item: " + ChatColor.AQUA + item + ", " + amount);
										player.sendMessage(ChatColor.LIGHT_PURPLE + "Price:" + ChatColor.AQUA + getTimeString(price));
									}
								}
							}
						}
					}
				}	
			}
		}
	}
	
	@EventHandler
	private void onBlockBreak(BlockBreakEvent event) {
		
		//code used to make it so others can't break the block a chest shop stands on
		Player player = event.getPlayer();
		if (event.getBlock().getRelative(BlockFace.UP).getType().equals(Material.CHEST)) {
			Chest chest = (Chest)event.getBlock().getRelative(BlockFace.UP).getState();
			Block block = event.getBlock();
			if(chest.getInventory().contains(Material.WRITTEN_BOOK) && chest.getInventory().getItem(0) != null && chest.getInventory().getItem(0).getType() == Material.WRITTEN_BOOK) {
				BookItem bi = new BookItem(chest.getInventory().getItem(0));
				if (bi.getTitle().equals("InTime Shop") && bi.getAuthor().equals("InTime")) {
					
					//init our string info
					String[] data = bi.getPages();
					String name = data[0];
					
					//so if the person is trying to break a block that sets the shop type
					if (block.getTypeId() == getConfig().getInt("Sell_Only_BlockID") || block.getTypeId() == getConfig().getInt("Buy_Only_BlockID")) {
						//so it's a shop
						if (!player.getName().equalsIgnoreCase(name))
							//They're not the owner, you can't break this block
							
							if (name.equalsIgnoreCase("admin")) {
								if (!player.hasPermission("intime.chestshop.admin")) {
									event.setCancelled(true);
									player.sendMessage(ChatColor.RED + "This block is protected by a chest shop.");
								}
							}
							else {
								event.setCancelled(true);
								player.sendMessage(ChatColor.RED + "This block is protected by a chest shop.");
							}
					}
				}
			}
		}
	}
	
	@EventHandler
	private void onPlayerLookAtChest(PlayerMoveEvent event) {
		//Because people may not know about it, let's notify them
		Player player = event.getPlayer();
		//look for a chest up to 5 blocks ahead of the player
		if (player.getTargetBlock(null, 5).getType().equals(Material.CHEST)) {
			Chest chest = (Chest)player.getTargetBlock(null, 5).getState();
			if(chest.getInventory().contains(Material.WRITTEN_BOOK) && chest.getInventory().getItem(0) != null && chest.getInventory().getItem(0).getType() == Material.WRITTEN_BOOK) {
				BookItem bi = new BookItem(chest.getInventory().getItem(0));
				if (bi.getTitle().equals("InTime Shop") && bi.getAuthor().equals("InTime")) {
					
					//init our string info
					String[] data = bi.getPages();
					String name = data[0];
					String item = data[1];
					int amount = Integer.parseInt(data[2]);
					long price = Long.parseLong(data[3]);
					Block block = player.getTargetBlock(null, 5);
					Block shoptype = block.getRelative(BlockFace.DOWN);
					
					String type = "Buy and Sell";
					if (shoptype.getTypeId() == getConfig().getInt("Sell_Only_BlockID"))
						type = "Sell only";
					else if (shoptype.getTypeId() == getConfig().getInt("Buy_Only_BlockID"))
						type = "Buy only";
					
					//no new notice if the player last looked at this chest or one right next to it
					Block north = block.getRelative(BlockFace.NORTH);
					Block south = block.getRelative(BlockFace.SOUTH);
					Block east = block.getRelative(BlockFace.EAST);
					Block west = block.getRelative(BlockFace.WEST);
					
					if (!block.equals(lastLookedAt.get(player)) && !north.equals(lastLookedAt.get(player)) && !south.equals(lastLookedAt.get(player)) && !east.equals(lastLookedAt.get(player)) && !west.equals(lastLookedAt.get(player))) {
						//so it's not looked at currently
						lastLookedAt.put(event.getPlayer(), block);
						player.sendMessage(ChatColor.GREEN + "This chest is an InTime Chest Shop.");
						player.sendMessage(ChatColor.AQUA + type);
						player.sendMessage(ChatColor.LIGHT_PURPLE + "Owner: " + ChatColor.AQUA + name);
						player.sendMessage(ChatColor.LIGHT_PURPLE + "Item: " + ChatColor.AQUA + item + ", " + amount);
						player.sendMessage(ChatColor.LIGHT_PURPLE + "Price:" + ChatColor.AQUA + getTimeString(price));
					}
				}
			}	
		}
	}
	
	//adds the whole amount, or, if not all of it fits, takes back what did and throws, so nothing is traded
	private void addAllOrNothing(Inventory inventory, Material material, int amount) {
		HashMap<Integer, ItemStack> left = inventory.addItem(new ItemStack(material, amount));
		if (!left.isEmpty()) {
			inventory.removeItem(new ItemStack(material, amount - left.get(0).getAmount()));
			throw new IllegalStateException("no room");
		}
	}
	
	private String getTimeString(long amount) {
		//amount is in seconds, so 1hr is 3600
		//split it into whole years, days, hours, minutes and seconds
		String time = "";
		
		long y = 0;
		long d = 0;
		long h = 0;
		long m = 0;
		long s = amount;
		
		while (s >= 60) {
			s -= 60;
			m++;
		}
		
		while (m >= 60) {
			m -= 60;
			h++;
		}
		
		while (h >= 24) {
			h -= 24;
			d++;
		}
		
		while (d >= 365) {
			d -= 365;
			y++;
		}
		
		if (y != 0) {
			if (y == 1)
				time += " " + y + " year";
			else
				time += " " + y + " years";
		}
		
		if (d != 0) {
			if (d == 1)
				time += " " + d + " day";
			else
				time += " " + d + " days";
		}
		
		if (h != 0) {
			if (h == 1)
				time += " " + h + " hour";
			else
				time += " " + h + " hours";
		}
		
		if (m != 0) {
			if (m == 1)
				time += " " + m + " minute";
			else
				time += " " + m + " minutes";
		}
		
		if (s != 0) {
			if (s == 1)
				time += " " + s + " second";
			else
				time += " " + s + " seconds";
		}
	
		return time;
	}

}
