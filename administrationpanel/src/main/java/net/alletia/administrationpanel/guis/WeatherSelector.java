/*
 * Fills the weather selector from its configuration when it opens. On a click on a configured
 * slot, it stores the button's weather string, its title and the clicker on the shared plugin
 * object. It never opens the player selector: each matching click goes straight to finishActions,
 * after the fields it works from have been set.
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

public class WeatherSelector implements Listener{
	
	public static AdministrationPanel main;
	public WeatherSelector(AdministrationPanel instance) {
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
		Template template = new Template(main);	
		//WeatherSelector Items einfügen
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		if(inventory.getName().equalsIgnoreCase(main.weatherSelector.getName())) {
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		if(inventory.getName().equalsIgnoreCase(main.weatherSelector.getName())) {
			// Cancelled for every click in this selector so its buttons cannot be moved or taken.
			event.setCancelled(true);
			//Welche Funktionen gibt es?
			Set<String> buttons = main.ws.getConfigurationSection("buttons").getKeys(false);
			for(String button : buttons) {
				//Slot
				int slot = main.ws.getInt("buttons."+button+".slot");
				if(clickedItem != null && clickedItem.getType() != null) {
					if(clickedSlot == slot) {
						//Wetter Daten abrufen
						String weather = main.ws.getString("buttons."+button+".weather");
						//Wettername
						main.weatherName = main.ws.getString("buttons."+button+".title");
						//Daten setzen
						main.clicker = clicker;
						main.weather = weather;
						// Unlike TimeSelector, no check of main.type or skipPlayerSelector happens
						// before the action runs.
						main.finishActions();
					}
				}
			}
		}
	}
}
