// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
// A player's inventory: 36 slots and the armour; what is put in or taken out is printed.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {

	private final HumanEntity holder;

	public PlayerInventory(HumanEntity holder) {
		super(36, holder.getName() + "'s inventory");
		this.holder = holder;
	}

	public void setItem(int slot, ItemStack item) {
		if(items[slot] != null) {
			Bukkit.getServer().print(holder.getName() + " loses " + items[slot]);
		}
		super.setItem(slot, item);
		if(item != null) {
			Bukkit.getServer().print(holder.getName() + " gets " + item);
		}
	}

	public int getHeldItemSlot() {
		return 0;
	}

	public ItemStack getItemInHand() {
		ItemStack item = getItem(getHeldItemSlot());
		return item != null ? item : new ItemStack(Material.AIR);
	}

	public ItemStack getHelmet() {
		return null;
	}

	public ItemStack getChestplate() {
		return null;
	}

	public ItemStack getLeggings() {
		return null;
	}

	public ItemStack getBoots() {
		return null;
	}
}
