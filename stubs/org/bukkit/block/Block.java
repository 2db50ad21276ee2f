// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.block;

import org.bukkit.Material;

/** One block of the world, at one position. */
public interface Block {
    Material getType();

    int getTypeId();

    void setType(Material type);

    /** The next block in that direction. */
    Block getRelative(BlockFace face);

    BlockState getState();
}
