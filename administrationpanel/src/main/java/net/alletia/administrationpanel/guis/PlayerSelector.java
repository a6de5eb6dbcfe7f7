/*
 * Runs the player-selection menu: on open Template.fillSelector fills it, and a click stores the
 * chosen player in main.playerName and moves to the next step. Which step follows depends on
 * main.type and main.withReasonSelector, set earlier by the menu that opened this one, so they
 * must already describe the current action. Slot 53 stands for everyone.
 */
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

public class PlayerSelector implements Listener{
	
	public static AdministrationPanel main;
	
	public PlayerSelector(AdministrationPanel instance){
		main = instance;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent event){
		
		Template template = new Template(main);
		Inventory inventory = event.getInventory();
		Player player = (Player) event.getPlayer();
		
		if(inventory.getName().equalsIgnoreCase(main.playerSelector.getName())){
			
			template.fillSelector(inventory, player);
			
		}
		
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		Player clicker = (Player) event.getWhoClicked();
		
		if(inventory.getName().equalsIgnoreCase(main.playerSelector.getName())){
			
			ItemStack clickedItem = event.getCurrentItem();
			event.setCancelled(true);
			
			// Empty slots are ignored; slot 52 and raw slots above 53 do nothing beyond the
			// cancelled click.
			if(clickedItem != null && clickedItem.getType() != Material.AIR){

				/**
				 * Slots up to 51 select the player named on the clicked item.
				 */
				if(clickedSlot <= 51){
					
					ItemMeta itemMeta = clickedItem.getItemMeta();
					// The player name is the item's display name with colour codes removed.
					main.playerName = ChatColor.stripColor(itemMeta.getDisplayName());
					
					// Actions listed in functionsWithReasonSelector always pass through the reason
					// menu before running.
					if(main.functionsWithReasonSelector.contains(main.type)){
						clicker.openInventory(main.reasonSelector);
					}else{
						// PLAYER_INFO opens the player information menu for the chosen player
						// instead of running anything.
						if(!main.type.equalsIgnoreCase("PLAYER_INFO")){
							if(!main.type.equalsIgnoreCase("CUSTOM")){
								clicker.closeInventory();
								main.finishActions();
							}
							else{
								
								// CUSTOM actions take their reason step from the flag set by the
								// custom-command menu.
								if(main.withReasonSelector){
									clicker.openInventory(main.reasonSelector);
								}
								else{
									main.finishActions();
								}
								
							}
						}
						else{
						clicker.openInventory(main.playerInformationMenu);
						}
					}
				}
				/**
				 * Slot 53 selects everyone.
				 */
				else if(clickedSlot == 53){
					// This marker string is stored in place of a real player name.
					main.playerName = "$EVERYONE$";
					
					if(main.functionsWithReasonSelector.contains(main.type)){
						clicker.openInventory(main.reasonSelector);
					}
					else{
						clicker.closeInventory();
						main.finishActions();
					}
				}
			}
		}
	}
}
