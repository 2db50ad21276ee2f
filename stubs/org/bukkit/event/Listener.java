// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.event;

/** A class whose @EventHandler methods are registered for events. */
public interface Listener {
}
