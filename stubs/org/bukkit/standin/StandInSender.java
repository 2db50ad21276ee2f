// Stand-in for the Bukkit server (the host): the plain server that loads this plugin for the tests and the example.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

/** The console, or any sender: keeps the messages it receives. */
public class StandInSender implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<String>();

    public StandInSender(String name, String... permissions) {
        this.name = name;
        this.permissions = new HashSet<String>(Arrays.asList(permissions));
    }

    /** The messages received so far, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
