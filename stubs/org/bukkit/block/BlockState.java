// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.block;

/** The state of a block, such as a chest's contents. */
public interface BlockState {
}
