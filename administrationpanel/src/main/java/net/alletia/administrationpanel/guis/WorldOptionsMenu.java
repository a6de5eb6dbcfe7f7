/*
 * Fills the world options menu from its configuration when it opens. On a click on a configured
 * slot, it extends main.type with the button's type and records the clicker. When the new type is
 * in functionsWithTimeSelector, a type of WORLD_OPTIONS_WEATHER opens the weather selector and any
 * other type opens the time selector. Both selectors act on main.type and the other shared fields,
 * so these are set before either opens.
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

public class WorldOptionsMenu implements Listener {
	
	public static AdministrationPanel main;
	public WorldOptionsMenu(AdministrationPanel instance) {
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
		Template template = new Template(main);	
		//Worldoptionsmenu Items einfügen
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		if(inventory.getName().equalsIgnoreCase(main.worldOptionsMenu.getName())) {
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		if(inventory.getName().equalsIgnoreCase(main.worldOptionsMenu.getName())) {
			// Cancelled for every click in this menu so its buttons stay in place.
			event.setCancelled(true);
			//Welche Funktionen gibt es?
			Set<String> buttons = main.wo.getConfigurationSection("buttons").getKeys(false);
			for(String button : buttons) {
				//Slot
				int slot = main.wo.getInt("buttons."+button+".slot");
				if(clickedItem != null && clickedItem.getType() != null) {
					if(clickedSlot == slot) {
						//Funktionstypen Daten abrufen
						String type = main.type+"_"+main.wo.getString("buttons."+button+".type");
						//Daten setzen
						main.clicker = clicker;
						// With main.type holding WORLD_OPTIONS and a button type of WEATHER, the
						// new type is WORLD_OPTIONS_WEATHER, the only value that leads to the
						// weather selector.
						main.type = type;
						//Gibt es ein Inventar dafür?
						if(main.functionsWithTimeSelector.contains(type)) {
							//Öffnen
							if(!type.equalsIgnoreCase("WORLD_OPTIONS_WEATHER")) {
								clicker.openInventory(main.timeSelector);
							} else {
								clicker.openInventory(main.weatherSelector);
							}
						}
					}
				}
			}
		}
	}
}
