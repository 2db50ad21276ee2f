// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.event;

/**
 * Something that happened on the server, handed to the listeners' handlers. The cancel flag belongs to
 * Bukkit's cancellable events; all three that this plugin handles are.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
