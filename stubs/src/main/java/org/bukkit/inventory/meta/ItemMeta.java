// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch(CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	/**
	 * Strips colour codes and shows only name and lore, unlike Bukkit's meta text.
	 */
	public String toString() {
		return ChatColor.stripColor((displayName != null ? "'" + displayName + "'" : "")
				+ (lore != null && !lore.isEmpty() ? " " + lore : ""));
	}
}
