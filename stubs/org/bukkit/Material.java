// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit;

/** Block and item types with their numeric ids. */
public enum Material {
    AIR(0), STONE(1), COBBLESTONE(4), LAPIS_BLOCK(22), BRICK(45), CHEST(54), DIAMOND(264), IRON_INGOT(265), WRITTEN_BOOK(387, 16);

    private final int id;
    private final int maxStackSize;

    Material(int id) {
        this(id, 64);
    }

    Material(int id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }

    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
