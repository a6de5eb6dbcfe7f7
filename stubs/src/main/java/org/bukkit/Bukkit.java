// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
