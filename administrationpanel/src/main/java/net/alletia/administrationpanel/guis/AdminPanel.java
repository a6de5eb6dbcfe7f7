package net.alletia.administrationpanel.guis;

import java.util.Set;

import net.alletia.administrationpanel.AdministrationPanel;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Main menu. Opening it fills the buttons. A click on a configured slot stores clicker and type,
 * then opens the matching submenu or runs the action.
 */
public class AdminPanel implements Listener {

	public static AdministrationPanel main;
	public AdminPanel(AdministrationPanel instance) {
		main = instance;
	}
	
	// Wird beim öffnen eines Inventars ausgeführt
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event) {
	
		// Templates laden
		Template tmpl = new Template(main);
		
		// Variablen initialisieren
		Inventory inventory = event.getInventory();
		// The cast expects only players to open inventories.
		Player clicker = (Player) event.getPlayer();
		
		// Wurde das AdminPanel geöffnet?
		if(inventory.getName().equalsIgnoreCase(main.adminPanel.getName())) {
						
			// Spieler speichern
			main.clicker = clicker;
			
			// Aktionstypen speichern
			main.type = "ADMIN_PANEL";
									
			// Template anwenden
			tmpl.fillNormal(inventory, clicker);
			
		}
	
	}
	
	// Wird ausgeführt wenn der Spieler in ein Inventar geklickt hat
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		
		// Variablen initialisieren
		Inventory inventory = event.getInventory();
		// Null for clicks outside the window.
		ItemStack clickedItem = event.getCurrentItem();
		// Raw slots count the panel first and then the player's inventory, so a configured slot
		// number refers to the panel.
		int clickedSlot = event.getRawSlot();
		Player clicker = (Player) event.getWhoClicked();
		
		// Wurde ins AdminPanel geklickt?
		if(inventory.getName().equalsIgnoreCase(main.adminPanel.getName())) {
			
			// Klick canceln
			event.setCancelled(true);
			
			// Button auslesen
			Set<String> buttons = main.ap.getConfigurationSection("buttons").getKeys(false);
			// Every button is checked. If two buttons share a slot, both run in key order.
			for(String button : buttons) {
				int slot = main.ap.getInt("buttons." + button + ".slot");
				// Clicks on empty slots do nothing here.
				if(clickedItem != null && !clickedItem.getType().equals(Material.AIR)) {
					if(clickedSlot == slot) {
						
						// Typ auslesen
						String type = main.ap.getString("buttons." + button + ".type");
						
						// Spieler speichern
						main.clicker = clicker;
						
						// Typ speichern
						main.type = type;
						
						/* TYPEN ÜBERPRÜFEN */
						
						// Kann ein Spieler ausgewählt werden?
						if(main.functionsWithPlayerSelector.contains(type)) clicker.openInventory(main.playerSelector);
						
						// BAN_PLAYER
						if(type.equalsIgnoreCase("BAN_PLAYER")) clicker.openInventory(main.banMenu);
						
						// MUTE_PLAYER
						if(type.equalsIgnoreCase("MUTE_PLAYER")) clicker.openInventory(main.muteMenu);
						
						// FREEZE_PLAYER
						if(type.equalsIgnoreCase("FREEZE_PLAYER")) clicker.openInventory(main.freezeMenu);
						
						// Teleportieren (TELEPORT)
						if(type.equalsIgnoreCase("TELEPORT")) clicker.openInventory(main.teleportMenu);
						
						// Welt-Optionen (WORLD_OPTIONS)
						if(type.equalsIgnoreCase("WORLD_OPTIONS")) clicker.openInventory(main.worldOptionsMenu);
						
						// GAMEMODE
						if(type.equalsIgnoreCase("GAMEMODE")) {
							
							// Template-Klasse laden
							Template tmpl = new Template(main);
							
							// Gamemode auslesen
							GameMode currentGamemode = clicker.getGameMode();
							// Cycles survival, creative, adventure, then back to survival; any
							// other mode stays unchanged. The panel is refilled afterwards so the
							// button shows the new mode.
							if(currentGamemode == GameMode.SURVIVAL) clicker.setGameMode(GameMode.CREATIVE);
							else if(currentGamemode == GameMode.CREATIVE) clicker.setGameMode(GameMode.ADVENTURE);
							else if(currentGamemode == GameMode.ADVENTURE) clicker.setGameMode(GameMode.SURVIVAL);
							
							// ItemStack neu machen
							tmpl.fillNormal(inventory, clicker);
							
						}
						
						// GHOSTMODE
						if(type.equalsIgnoreCase("GHOSTMODE")) {
							
							// Template-Klasse laden
							Template tmpl = new Template(main);
							
							// Ist der Spieler bereits in der Liste?
							if(main.ghostPlayers.containsKey(clicker.getName())) {
										
								// Zustand auslesen
								String currentState = main.ghostPlayers.get(clicker.getName());
								
								// Spieler durchgehen
								Player[] onlinePlayers = main.getServer().getOnlinePlayers();
								
								// Wenn sichtbar
								if(currentState.equalsIgnoreCase("VISIBLE")) {
											
									// Status wechseln
									main.ghostPlayers.put(clicker.getName(), "INVISIBLE");
									// Only players already in ghostPlayers are toggled. The state
									// strings are compared ignoring case.
									for(Player p : onlinePlayers) p.hidePlayer(clicker);
									
								}
								
								// Wenn unsichtbar
								else if(currentState.equalsIgnoreCase("INVISIBLE")) {
											
									// Status wechseln
									main.ghostPlayers.put(clicker.getName(), "VISIBLE");
									// Undoes the hiding for every player online right now.
									for(Player p : onlinePlayers) p.showPlayer(clicker);
									
								}
								
							}
							
							// ItemStack neu machen
							tmpl.fillNormal(inventory, clicker);
							
						}
						
						// Broadcast (BROADCAST)
						if(type.equalsIgnoreCase("BROADCAST")) clicker.openInventory(main.broadcastMenu);
						
						// Eigene Befehle (CUSTOM_COMMAND)
						if(type.equalsIgnoreCase("CUSTOM_COMMAND")) clicker.openInventory(main.customCommandMenu);
						
						// Items geben (ITEM_GIVER)
						if(type.equalsIgnoreCase("ITEM_GIVER")) clicker.openInventory(main.itemGiverMenu);
						
						// Feuerwerk (FIREWORKS)
						if(type.equalsIgnoreCase("FIREWORKS")) clicker.openInventory(main.fireworksMenu);
						
						// Admin-Lager (ADMIN_STOCK)
						if(type.equalsIgnoreCase("ADMIN_STOCK")) clicker.openInventory(main.adminStockMenu);
						
						// Werkbank (CRAFTING_TABLE)
						if(type.equalsIgnoreCase("CRAFTING_TABLE")) main.finishActions();
						
					}
				}
			}
			
		}
		
	}
	
}
