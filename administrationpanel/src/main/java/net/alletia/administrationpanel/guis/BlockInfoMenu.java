/*
 * Shows the block info menu as a view only: Template.fillNormal fills it on opening, and clicks
 * are cancelled while it is the open inventory.
 */
package net.alletia.administrationpanel.guis;

import net.alletia.administrationpanel.AdministrationPanel;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class BlockInfoMenu implements Listener {
	
	public static AdministrationPanel main;
	public BlockInfoMenu(AdministrationPanel instance) {
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
		Template template = new Template(main);	
		//BlockInfoMenu Items einfügen
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		if(inventory.getName().equalsIgnoreCase(main.blockInfoMenu.getName())) {
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		//Nur zum Anschauen
		if(inventory.getName().equalsIgnoreCase(main.blockInfoMenu.getName())) {
			event.setCancelled(true);
		}
	}
}
