// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.configuration;

public class ConfigurationOptions {
    private boolean copyDefaults;

    /** Whether saving writes the defaults of the names that are not set. */
    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
