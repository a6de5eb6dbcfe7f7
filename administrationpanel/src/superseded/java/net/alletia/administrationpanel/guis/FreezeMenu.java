package net.alletia.administrationpanel.guis;

import java.util.Set;

import net.alletia.administrationpanel.AdministrationPanel;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Freeze menu listener, matched by inventory title ignoring case.
 */
public class FreezeMenu implements Listener {

	public static AdministrationPanel main;
	public FreezeMenu(AdministrationPanel instance) {
		main = instance;
	}
	
	// Wird beim öffnen eines Inventars ausgeführt
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
	
		// Templates laden
		Template tmpl = new Template(main);
		
		// Variablen initialisieren
		Inventory inventory = event.getInventory();
		Player clicker = (Player) event.getPlayer();
		
		// Wurde das FreezeMenu geöffnet?
		if(inventory.getName().equalsIgnoreCase(main.freezeMenu.getName())) {
									
			// Template anwenden
			tmpl.fillNormal(inventory, clicker);
			
		}
	
	}
	
	// Wird ausgeführt wenn der Spieler in ein Inventar geklickt hat
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		
		// Variablen initialisieren
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		
		// Wurde ins FreezeMenu geklickt?
		if(inventory.getName().equalsIgnoreCase(main.freezeMenu.getName())) {
			
			// Klick canceln
			event.setCancelled(true);
			
			// Button auslesen
			Set<String> buttons = main.frz.getConfigurationSection("buttons").getKeys(false);
			// The click is already cancelled for every slot of the view, including the player's
			// own inventory. With no break, two buttons on one slot both run, and the second
			// prefixes onto the type the first stored.
			for(String button : buttons) {
				int slot = main.frz.getInt("buttons." + button + ".slot");
				if(clickedItem != null && !clickedItem.getType().equals(Material.AIR)) {
					// The player selector opens only if the combined type, e.g. "FREEZE_ON", is in
					// functionsWithPlayerSelector. Otherwise the type is just stored.
					if(clickedSlot == slot) {
						
						// Typ auslesen
						String type = main.type + "_" + main.frz.getString("buttons." + button + ".type");
						
						// Spieler speichern
						main.clicker = clicker;
						
						// Typ speichern
						main.type = type;
						
						// PlayerSelector
						if(main.functionsWithPlayerSelector.contains(type)) clicker.openInventory(main.playerSelector);
						
					}
				}
			}
			
		}
		
	}
	
}
