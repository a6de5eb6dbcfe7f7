/*
 * Runs the reason-selection menu: on open Template.fillNormal refills it, and a click finds the
 * button in main.rs whose slot matches, stores its title as main.reason and calls
 * main.finishActions. After any click on a non-null item the clicker's inventory is closed,
 * whether or not a button matched.
 */
package net.alletia.administrationpanel.guis;

import java.util.Set;

import net.alletia.administrationpanel.AdministrationPanel;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ReasonSelector implements Listener{
	
public static AdministrationPanel main;
	
	public ReasonSelector(AdministrationPanel instance){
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
		if(inventory.getName().equalsIgnoreCase(main.reasonSelector.getName())){
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		
		if(inventory.getName().equalsIgnoreCase(main.reasonSelector.getName())){
			/**
			 * No stealing from the inventory is allowed !
			 */
			event.setCancelled(true);
			
			if(clickedItem != null && clickedItem.getType() != null){
				Player clicker = (Player) event.getWhoClicked();
				
				Set<String> buttons = main.rs.getConfigurationSection("buttons").getKeys(false);
				for(String button : buttons){
					int slot = main.rs.getInt("buttons." + button + ".slot");
					if(clickedSlot == slot){
						// Example: a title of &cSpamming becomes §cSpamming and then Spamming, so
						// the reason holds only plain text.
						String title = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', main.rs.getString("buttons." + button + ".title")));
						main.reason = title;
						main.finishActions();
						// Only the first button on that slot, in key order, is used.
						break;
					}
				}
				// This also runs when no button matched, so a click on an unassigned item just
				// closes the menu.
				clicker.closeInventory();
			}
		}
	}

}
