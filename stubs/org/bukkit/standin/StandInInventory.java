// Stand-in for the Bukkit server (the host): the plain server that loads this plugin for the tests and the example.
package org.bukkit.standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** The slots of a chest or a player. */
public class StandInInventory implements PlayerInventory {
    private final ItemStack[] slots;

    public StandInInventory(int size) {
        slots = new ItemStack[size];
    }

    @Override
    public boolean contains(Material material) {
        return contains(material, 1);
    }

    @Override
    public boolean contains(Material material, int amount) {
        int count = 0;
        for (ItemStack stack : slots)
            if (stack != null && stack.getType() == material) count += stack.getAmount();
        return count >= amount;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        // A null element here fails with a NullPointerException only when the loop reaches it,
        // after the earlier elements are already added; Bukkit rejects any null element with an
        // IllegalArgumentException before it adds anything.
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            int max = items[i].getType().getMaxStackSize();
            // first the similar stacks, then the empty slots
            for (int pass = 0; pass < 2; pass++)
                for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                    if (pass == 0 ? !items[i].isSimilar(slots[slot]) : slots[slot] != null) continue;
                    if (slots[slot] == null) {
                        slots[slot] = items[i].clone();
                        slots[slot].setAmount(0);
                    }
                    int moved = Math.min(amount, max - slots[slot].getAmount());
                    slots[slot].setAmount(slots[slot].getAmount() + moved);
                    amount -= moved;
                }
            putLeft(left, i, items[i], amount);
        }
        return left;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                if (!items[i].isSimilar(slots[slot])) continue;
                int taken = Math.min(amount, slots[slot].getAmount());
                slots[slot].setAmount(slots[slot].getAmount() - taken);
                if (slots[slot].getAmount() == 0) slots[slot] = null;
                amount -= taken;
            }
            putLeft(left, i, items[i], amount);
        }
        return left;
    }

    private static void putLeft(HashMap<Integer, ItemStack> left, int index, ItemStack item, int amount) {
        if (amount <= 0) return;
        ItemStack rest = item.clone();
        rest.setAmount(amount);
        left.put(index, rest);
    }
}
