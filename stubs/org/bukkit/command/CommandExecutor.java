// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
