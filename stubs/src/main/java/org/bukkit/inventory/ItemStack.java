// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	// A copy of the meta; air has none.
	public ItemMeta getItemMeta() {
		if(type == Material.AIR) {
			return null;
		}
		if(meta != null) {
			return meta.clone();
		}
		return type == Material.FIREWORK ? new FireworkMeta() : new ItemMeta();
	}

	/**
	 * Takes any meta and always returns true; Bukkit refuses meta that does not fit the material
	 * and returns false.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	public boolean equals(Object o) {
		if(!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack other = (ItemStack) o;
		return type == other.type && amount == other.amount && durability == other.durability
				&& String.valueOf(meta).equals(String.valueOf(other.meta));
	}

	public int hashCode() {
		return type.hashCode() * 31 + amount;
	}

	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "") + (meta != null ? " " + meta : "");
	}
}
