// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity {

	protected final String name;
	private final PlayerInventory inventory;
	private Inventory openInventory;
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(String name, Location location) {
		super(location);
		this.name = name;
		this.inventory = new PlayerInventory(this);
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/**
	 * Gives null when nothing is open; Bukkit returns a view and never null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		Bukkit.getServer().print(name + " game mode " + mode);
	}

	// The open inventory is closed first; listeners may fill the new one or cancel it.
	public Inventory openInventory(Inventory inventory) {
		openInventory = null;
		InventoryOpenEvent event = new InventoryOpenEvent(this, inventory);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if(event.isCancelled()) {
			return null;
		}
		openInventory = inventory;
		Bukkit.getServer().print(name + " opens '" + inventory.getName() + "'" + inventory.describe());
		return inventory;
	}

	/**
	 * Ignores both arguments; Bukkit returns null when there is no workbench at the location and
	 * force is false.
	 */
	public Inventory openWorkbench(Location location, boolean force) {
		openInventory = new Inventory(10, "Crafting");
		Bukkit.getServer().print(name + " opens a crafting table");
		return openInventory;
	}

	public void closeInventory() {
		if(openInventory != null) {
			Bukkit.getServer().print(name + " closes '" + openInventory.getName() + "'");
			openInventory = null;
		}
	}
}
