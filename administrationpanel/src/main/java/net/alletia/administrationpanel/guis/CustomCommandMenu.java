/*
 * Runs the custom-command menu: each time an inventory whose title matches main.customCommandMenu
 * opens, Template.fillNormal refills it, and each click inside it is cancelled and matched by raw
 * slot against the buttons in main.ccm. A matching button copies its type, command, selector flags
 * and optional messages into shared fields on the plugin instance, then opens the player selector,
 * opens the reason selector or calls main.finishActions. Later menus such as the player selector
 * read those shared fields, so they must be set before the next inventory opens.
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

public class CustomCommandMenu implements Listener{
	
/**
 * Static, so each constructor call replaces the instance that every handler of this class uses.
 */
public static AdministrationPanel main;
	
	public CustomCommandMenu(AdministrationPanel instance){
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event){
		/**
		 * Refill the inventory with the default items everytime it gets open
		 */
		Template template = new Template(main);
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		// Menus are matched by title, ignoring case, so any inventory with the same title is
		// treated as this menu.
		if(inventory.getName().equalsIgnoreCase(main.customCommandMenu.getName())){
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		
		if(inventory.getName().equalsIgnoreCase(main.customCommandMenu.getName())){
			/**
			 * No stealing from the inventory is allowed !
			 */
			event.setCancelled(true);
			
			// Each key directly under buttons is one button, and the loop does not stop at a
			// match: two buttons on the same slot both run in key order, and the later one
			// overwrites the shared fields.
			Set<String> buttons = main.ccm.getConfigurationSection("buttons").getKeys(false);
			for(String button : buttons){
				// A button with no slot key reads as 0, so it matches a click on slot 0.
				int slot = main.ccm.getInt("buttons." + button + ".slot");
				
				/**
				 * Check if the item in the inventory is not set to null and if the clicked slot does equal the slot
				 * assigned to the item in the config-file
				 */
				if(clickedItem != null && clickedItem.getType() != null && clickedSlot == slot){
					String type = main.ccm.getString("buttons." + button + ".type");
					String command = main.ccm.getString("buttons." + button + ".command");
					// A missing flag reads as false, so the button then skips that step.
					boolean withPlayerSelector = main.ccm.getBoolean("buttons." + button + ".player-selector");
					boolean withReasonSelector = main.ccm.getBoolean("buttons." + button + ".reason-selector");
					
					boolean withCustomMessage = main.ccm.getBoolean("buttons." + button + ".custom-message");
					
					main.clicker = clicker;
					main.type = type;
					main.command = command;
					main.withPlayerSelector = withPlayerSelector;
					main.withReasonSelector = withReasonSelector;
					main.withCustomMessage = withCustomMessage;
					
					// Messages are read only when custom-message is true; otherwise message_target
					// and message_clicker keep whatever they held before.
					if(withCustomMessage){
						
						if(withPlayerSelector){
							
							// The target message is read only when the button also selects a
							// player.
							main.message_target = main.ccm.getString("buttons." + button + ".message-target");
							
						}
						
						main.message_clicker = main.ccm.getString("buttons." + button + ".message-clicker");
						
					}
					
					// Example: player-selector true with skipPlayerSelector false opens the player
					// selector; player-selector false with reason-selector true opens the reason
					// selector; both false runs the action at once.
					if(withPlayerSelector){
						if(!main.skipPlayerSelector){
							clicker.openInventory(main.playerSelector);
						}
						else if(withReasonSelector){
							clicker.openInventory(main.reasonSelector);
						}
						else{
							/**
							 * Execute command
							 */
							main.finishActions();
						}
					}
					else if(withReasonSelector){
						clicker.openInventory(main.reasonSelector);
					}
					else{
						main.finishActions();
					}
					
				}
			}
		}
	}

}
