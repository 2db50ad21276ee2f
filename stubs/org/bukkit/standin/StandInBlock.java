// Stand-in for the Bukkit server (the host): the plain server that loads this plugin for the tests and the example.
package org.bukkit.standin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;

/** A block of the stand-in server's world; a chest keeps its 27 slots while the block stands. */
public class StandInBlock implements Block {
    private final StandInServer world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private Inventory inventory;

    StandInBlock(StandInServer world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public int getTypeId() {
        return type.getId();
    }

    @Override
    public void setType(Material type) {
        this.type = type;
    }

    @Override
    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    @Override
    public BlockState getState() {
        if (type != Material.CHEST) return new BlockState() {};
        if (inventory == null) inventory = new StandInInventory(27);
        return (Chest) () -> inventory;
    }
}
