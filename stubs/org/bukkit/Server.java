// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    Player[] getOnlinePlayers();

    /** The command of this name that plugin.yml declared, or null. */
    PluginCommand getPluginCommand(String name);
}
