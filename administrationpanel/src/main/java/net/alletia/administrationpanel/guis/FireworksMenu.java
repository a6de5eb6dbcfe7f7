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

/**
 * Listener for the fireworks menu. The menu is recognised only by its title, compared without
 * case, so any inventory with the same title gets the same handling.
 */
public class FireworksMenu implements Listener{
	
public static AdministrationPanel main;
	
	public FireworksMenu(AdministrationPanel instance){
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
		if(inventory.getName().equalsIgnoreCase(main.fireworksMenu.getName())){
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		
		if(inventory.getName().equalsIgnoreCase(main.fireworksMenu.getName())){
			/**
			 * No stealing from the inventory is allowed !
			 */
			event.setCancelled(true);
			
			// The fireworks config must have a "buttons" section, because getConfigurationSection
			// returns null without one.
			Set<String> buttons = main.fwm.getConfigurationSection("buttons").getKeys(false);
			for(String button : buttons){
				int slot = main.fwm.getInt("buttons." + button + ".slot");
				
				/**
				 * Check if the item in the inventory is not set to null and if the clicked slot does equal the slot
				 * assigned to the item in the config-file
				 */
				if(clickedItem != null && clickedItem.getType() != null && clickedSlot == slot){
					// The stored type is used as a prefix: a stored "X" and a configured "Y" give
					// "X_Y". The loop has no break, so a second button on the same slot appends
					// again and gives "X_Y_Z".
					String type = main.type + "_" + main.fwm.getString("buttons." + button + ".type");
					main.clicker = clicker;
					main.type = type;
					
					if(main.functionsWithPlayerSelector.contains(type)){
						// Types outside the player-selector list only store clicker and type here
						// and open nothing.
						clicker.openInventory(main.fireworksCompletionMenu);
					}
				}
			}
		}
	}

}
