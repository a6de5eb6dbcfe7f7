package net.alletia.administrationpanel.guis;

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
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Lists players for the pending action in main.type. The chosen name goes to main.playerName,
 * followed by the reason selector, the information menu or finishActions.
 */
public class PlayerSelector implements Listener {

	public static AdministrationPanel main;
	public PlayerSelector(AdministrationPanel instance) {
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
		
		// Wurde das PlayerSelector Inventar geöffnet?
		if(inventory.getName().equalsIgnoreCase(main.playerSelector.getName())) {
									
			// Template anwenden
			tmpl.fillSelector(inventory, clicker);
			
		}
	
	}
	
	// Wird ausgeführt wenn der Spieler in ein Inventar geklickt hat
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		
		// Variablen initialisieren
		Inventory inventory = event.getInventory();
		// Raw slots up to 51 are player entries, and 53 stores the marker "$EVERYONE$". Slot 52
		// and slots above 53 fall through with nothing done.
		int clickedSlot = event.getRawSlot();
		Player clicker = (Player) event.getWhoClicked();
		
		// Wurde ins PlayerSelector Inventar geklickt?
		if(inventory.getName().equalsIgnoreCase(main.playerSelector.getName())) {
			
			// ItemStack auslesen
			ItemStack clickedItem = event.getCurrentItem();
			
			// Klick canceln
			event.setCancelled(true);
			// The reason-selector check comes first at both exits, so "PLAYER_INFO" leads to the
			// information menu only when it is not in functionsWithReasonSelector.
			if(clickedItem != null && !clickedItem.getType().equals(Material.AIR)) {
				
				// Überprüfen ob die Zahl <= 51 ist --> Wurde auf einen Spieler geklickt?
				if(clickedSlot <= 51) {
					
					// Name auslesen
					ItemMeta itemMeta = clickedItem.getItemMeta();
					// The display name with colour codes stripped is taken as the player name, so
					// the item must be named exactly after the player.
					String playerName = ChatColor.stripColor(itemMeta.getDisplayName());
					
					// Spieler speichern
					main.playerName = playerName;
										
					// Überprüfen ob ein Grund ausgewählt werden kann
					if(main.functionsWithReasonSelector.contains(main.type)) clicker.openInventory(main.reasonSelector);
					else {
							
							// Überprüfen ob der Typ "PLAYER_INFO" hat
							if(!main.type.equalsIgnoreCase("PLAYER_INFO")) {
													
								// Inventar schließen
								clicker.closeInventory();
						
								// Aktion durchführen
								main.finishActions();
								
							}
							else clicker.openInventory(main.playerInformationMenu);

					}
					
				}
				
				// Überprüfen ob die Zahl == 53 ist
				else if(clickedSlot == 53) {
					
					// "Jeden" für alle Spieler auswählen
					main.playerName = "$EVERYONE$";
					
					// Überprüfen ob ein Grund ausgewählt werden kann
					if(main.functionsWithReasonSelector.contains(main.type)) clicker.openInventory(main.reasonSelector);
					else {
								
						// Inventar schließen
						clicker.closeInventory();
									
						// Aktion durchführen
						main.finishActions();
						
					}
					
				}
				
			}
			
		}
		
	}
	
}
