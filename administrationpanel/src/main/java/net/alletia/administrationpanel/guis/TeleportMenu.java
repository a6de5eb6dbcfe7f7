/*
 * Fills the teleport menu from its configuration when it opens, and turns a click on one of its
 * configured slots into a function type stored on the shared plugin object. The click handler
 * joins the current main.type and the button's type, then records the clicker. It then opens the
 * shared player selector, or calls finishActions directly when skipPlayerSelector is set.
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

public class TeleportMenu implements Listener {
	
	/**
	 * Static, so each new instance overwrites the plugin reference seen by every instance of this
	 * class.
	 */
	public static AdministrationPanel main;
	public TeleportMenu(AdministrationPanel instance) {
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
		Template template = new Template(main);	
		//TeleportMenu Items einfügen
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		// Menus are recognised only by their title, compared case-insensitively.
		if(inventory.getName().equalsIgnoreCase(main.teleportMenu.getName())) {
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		// Raw slots count the top inventory first, so a click in the player's own inventory gets a
		// number at or above the menu's size and matches no button placed inside the menu.
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		if(inventory.getName().equalsIgnoreCase(main.teleportMenu.getName())) {
			// Cancelled for every click in this menu so its buttons cannot be taken or moved.
			event.setCancelled(true);
			//Welche Funktionen gibt es?
			Set<String> buttons = main.tp.getConfigurationSection("buttons").getKeys(false);
			for(String button : buttons) {
				//Slot
				int slot = main.tp.getInt("buttons."+button+".slot");
				if(clickedItem != null && clickedItem.getType() != null) {
					if(clickedSlot == slot) {
						//Funktionstypen Daten abrufen
						String type = main.type+"_"+main.tp.getString("buttons."+button+".type");
						//Daten setzen
						main.clicker = clicker;
						// The new value is the old main.type, an underscore and the button's type,
						// so with A stored and a button type of B it becomes A_B.
						main.type = type;
						//Gibt es ein Inventar dafür?
						if(main.functionsWithPlayerSelector.contains(type)) {
							//Schon in PlayerSelector?
							if(!main.skipPlayerSelector) {
								//Öffnen
								clicker.openInventory(main.playerSelector);
							} else {
								//Fortsetzen
								main.finishActions();
							}
						}
					}
				}
			}
		}
	}
}
