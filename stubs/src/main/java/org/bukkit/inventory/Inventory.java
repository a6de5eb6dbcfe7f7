// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {

	private final String title;
	protected final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getContents() {
		return Arrays.copyOf(items, items.length);
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	// Put into the first empty slots; what does not fit is handed back.
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for(int i = 0; i < add.length; i++) {
			int slot = Arrays.asList(items).indexOf(null);
			if(slot < 0) {
				leftover.put(i, add[i]);
			} else {
				setItem(slot, add[i]);
			}
		}
		return leftover;
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(items).contains(item);
	}

	public void remove(ItemStack item) {
		for(int i = 0; i < items.length; i++) {
			if(item.equals(items[i])) {
				setItem(i, null);
			}
		}
	}

	// One line for each filled slot, as the console shows an opened inventory.
	public String describe() {
		StringBuilder out = new StringBuilder();
		for(int i = 0; i < items.length; i++) {
			if(items[i] != null) {
				out.append("\n  ").append(i).append(": ").append(items[i]);
			}
		}
		return out.toString();
	}
}
