/*
 * Drives the admin stock menu. When an inventory titled like main.adminStockMenu opens,
 * Template.fillNormal fills it. When a player clicks in it, the click is cancelled and the slot is
 * matched against the buttons section of main.asm. The matching button's type and stock are stored
 * in main with the clicker, and then main.finishActions runs.
 */
package net.alletia.administrationpanel.guis;

import java.util.Set;

import net.alletia.administrationpanel.AdministrationPanel;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AdminStockMenu implements Listener {
	
	public static AdministrationPanel main;
	public AdminStockMenu(AdministrationPanel instance) {
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
		Template template = new Template(main);	
		//AdminStockMenu Items einfügen
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		if(inventory.getName().equalsIgnoreCase(main.adminStockMenu.getName())) {
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		if(inventory.getName().equalsIgnoreCase(main.adminStockMenu.getName())) {
			// Cancelling keeps items from being moved into or out of the menu.
			event.setCancelled(true);
			//Welche Kisten gibt es?
			Set<String> buttons = main.asm.getConfigurationSection("buttons").getKeys(false);
			for(String button : buttons) {
				//Slot
				int slot = main.asm.getInt("buttons."+button+".slot");
				// A click outside the window (raw slot -999) or on an empty slot has no current
				// item, so no button is chosen.
				if(clickedItem != null && clickedItem.getType() != null) {
					if(clickedSlot == slot) {
						//Daten setzen
						main.clicker = clicker;
						// finishActions reads these fields from main, so they are set before it is
						// called.
						main.type = main.asm.getString("buttons."+button+".type");
						main.stock = main.asm.getString("buttons."+button+".stock");
						//Kiste öffnen
						main.finishActions();
					}
				}
			}
		}
	}
}
