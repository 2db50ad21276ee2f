// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {
    Inventory getInventory();
}
