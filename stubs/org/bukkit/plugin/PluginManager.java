// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers the listener's @EventHandler methods, private ones too, for the events they take. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Hands the event to each registered handler that takes its type. */
    void callEvent(Event event);
}
