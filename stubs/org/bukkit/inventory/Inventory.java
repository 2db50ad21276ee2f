// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** Numbered slots of item stacks; slot 0 is the top left. */
public interface Inventory {
    /** Whether any stack is of this material. */
    boolean contains(Material material);

    /** Whether the stacks of this material hold at least this amount together. */
    boolean contains(Material material, int amount);

    /** The stack in the slot, or null when it is empty. */
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** Fills the similar stacks, then the empty slots; returns by argument index what did not fit. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /** Takes each amount across the similar stacks; returns by argument index what was not there. */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
