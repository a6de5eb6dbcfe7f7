/*
 * Drives the amount selector. When an inventory titled like main.amountSelector opens,
 * Template.fillNormal fills it. A click on a slot that the buttons section of main.as gives to a
 * button stores the clicker and that button's amount in main. After that, either
 * main.playerSelector opens so that a player can be chosen, or main.finishActions runs at once
 * when main.skipPlayerSelector is set.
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

public class AmountSelector implements Listener {
	
	public static AdministrationPanel main;
	public AmountSelector(AdministrationPanel instance) {
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
		Template template = new Template(main);	
		//AmountSelector Items einfügen
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		if(inventory.getName().equalsIgnoreCase(main.amountSelector.getName())) {
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		if(inventory.getName().equalsIgnoreCase(main.amountSelector.getName())) {
			event.setCancelled(true);
			//Welche Mengen gibt es?
			Set<String> buttons = main.as.getConfigurationSection("buttons").getKeys(false);
			for(String button : buttons) {
				//Slot
				int slot = main.as.getInt("buttons."+button+".slot");
				// With no item under the click, as outside the window or on an empty slot, nothing
				// is chosen.
				if(clickedItem != null && clickedItem.getType() != null) {
					if(clickedSlot == slot) {
						//Daten setzen
						main.clicker = clicker;
						// getInt gives 0 when the button has no amount key.
						main.amount = main.as.getInt("buttons."+button+".amount");
						//PlayerSelector überspringen?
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
