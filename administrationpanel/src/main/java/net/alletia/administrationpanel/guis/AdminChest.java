/*
 * Hands each opened inventory whose title matches main.adminChest's title, case ignored, to
 * Template.fillChest for the opening player.
 */
package net.alletia.administrationpanel.guis;

import net.alletia.administrationpanel.AdministrationPanel;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class AdminChest implements Listener {
	
	/**
	 * Static, so each new listener replaces main for all of them.
	 */
	public static AdministrationPanel main;
	public AdminChest(AdministrationPanel instance) {
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
		Template template = new Template(main);	
		//AdminChest mit dem Lager füllen
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		// While adminChest is null no inventory matches, so nothing is filled.
		if(main.adminChest != null && inventory.getName().equalsIgnoreCase(main.adminChest.getName())) {
			template.fillChest(inventory, player);
		}
	}
}
