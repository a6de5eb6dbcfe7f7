package net.alletia.administrationpanel.guis;

import java.util.Set;

import net.alletia.administrationpanel.AdministrationPanel;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Last step of the chain. It turns a button into main.reason and runs finishActions with the
 * clicker, type and player name stored by the earlier menus.
 */
public class ReasonSelector implements Listener {

	public static AdministrationPanel main;
	public ReasonSelector(AdministrationPanel instance) {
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
		
		// Wurde das ReasonSelector Inventar geöffnet?
		if(inventory.getName().equalsIgnoreCase(main.reasonSelector.getName())) {
									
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
		
		// Wurde ins ReasonSelector Inventar geklickt?
		if(inventory.getName().equalsIgnoreCase(main.reasonSelector.getName())) {
	
			// Klick canceln
			event.setCancelled(true);
			
			// Item auf das geklickt wurde nicht leer?
			if(clickedItem != null && !clickedItem.getType().equals(Material.AIR)) {
							
				// Spieler auswählen
				Player clicker = (Player) event.getWhoClicked();
				
				// Buttons überprüfen
				Set<String> buttons = main.rs.getConfigurationSection("buttons").getKeys(false);
				// The break stops at the first button on the clicked slot, so the action runs at
				// most once per click. The inventory closes after any non-empty click, even when
				// no button matches.
				for(String button : buttons) {
					int slot = main.rs.getInt("buttons." + button + ".slot");
					if(clickedSlot == slot) {
						// The title with colour codes stripped becomes the reason, so a red "Spam"
						// is stored as plain "Spam".
						String title = ChatColor.stripColor(main.rs.getString("buttons." + button + ".title"));
						main.reason = title;
						
						// Aktion durchführen
						main.finishActions();
						
						// Loop stoppen
						break;
					}
				}

				// Spieler Inventar schließen
				clicker.closeInventory();
				
			}

		}
		
	}
	
}
