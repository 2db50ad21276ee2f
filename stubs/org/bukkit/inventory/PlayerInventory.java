// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.inventory;

/** A player's inventory. */
public interface PlayerInventory extends Inventory {
}
