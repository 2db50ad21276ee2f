// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit;

/** Chat colours, written into messages as the section-sign codes that clients read. */
public enum ChatColor {
    GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** The message without its colour codes. */
    public static String stripColor(String input) {
        return input.replaceAll("\u00a7[0-9a-fk-or]", "");
    }
}
