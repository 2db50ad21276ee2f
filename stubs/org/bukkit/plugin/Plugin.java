// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.plugin;

/** A plugin the server has loaded. */
public interface Plugin {
}
