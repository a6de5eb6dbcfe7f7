/*
 * Fills the time selector from its configuration when it opens. On a click on a configured slot,
 * it stores the chosen tick count, the button's title and the clicker on the shared plugin object.
 * Unlike the menus, it leaves main.type unchanged and only reads it to decide whether the player
 * selector comes next; otherwise finishActions runs at once. So the menu that opens this selector
 * has to set main.type first.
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

public class TimeSelector implements Listener {
	
	public static AdministrationPanel main;
	public TimeSelector(AdministrationPanel instance) {
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
		Template template = new Template(main);	
		//TimeSelector Items einfügen
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		if(inventory.getName().equalsIgnoreCase(main.timeSelector.getName())) {
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		if(inventory.getName().equalsIgnoreCase(main.timeSelector.getName())) {
			// Cancelled for every click in this selector so its buttons stay in place.
			event.setCancelled(true);
			//Welche Funktionen gibt es?
			Set<String> buttons = main.ts.getConfigurationSection("buttons").getKeys(false);
			for(String button : buttons) {
				//Slot
				int slot = main.ts.getInt("buttons."+button+".slot");
				if(clickedItem != null && clickedItem.getType() != null) {
					if(clickedSlot == slot) {
						//Zeit Daten abrufen
						long time = main.ts.getLong("buttons."+button+".ticks");
						//Zeitname
						main.timeName = main.ts.getString("buttons."+button+".title");
						//Daten setzen
						main.clicker = clicker;
						// The time is read as a long tick count; getLong returns 0 when the button
						// has no ticks node.
						main.time = time;
						//PlayerSelector überspringen?
						if(main.functionsWithPlayerSelector.contains(main.type)) {
							// With skipPlayerSelector set, the player choice counts as already
							// made and the action runs right away.
							if(!main.skipPlayerSelector) {
								//Öffnen
								clicker.openInventory(main.playerSelector);
							} else {
								//Fortsetzen
								main.finishActions();
							}
						} else {
							main.finishActions();
						}
					}
				}
			}
		}
	}
}
