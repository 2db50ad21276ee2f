// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.command;

/** A command a player or the console can type. */
public abstract class Command {
}
