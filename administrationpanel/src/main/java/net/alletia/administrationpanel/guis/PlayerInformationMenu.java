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

/**
 * Listener for the player information menu. Each action looks the target up again by
 * main.playerName, so a name that is no longer online gives null.
 */
public class PlayerInformationMenu implements Listener{
	
public static AdministrationPanel main;
	
	public PlayerInformationMenu(AdministrationPanel instance){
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
		if(inventory.getName().equalsIgnoreCase(main.playerInformationMenu.getName())){
			template.fillNormal(inventory, player);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		Inventory inventory = event.getInventory();
		int clickedSlot = event.getRawSlot();
		ItemStack clickedItem = event.getCurrentItem();
		Player clicker = (Player) event.getWhoClicked();
		
		if(inventory.getName().equalsIgnoreCase(main.playerInformationMenu.getName())){
			/**
			 * No stealing from the inventory is allowed !
			 */
			event.setCancelled(true);
			
			Set<String> buttons = main.pim.getConfigurationSection("buttons").getKeys(false);
			for(String button : buttons){
				int slot = main.pim.getInt("buttons." + button + ".slot");
				
				/**
				 * Check if the item in the inventory is not set to null and if the clicked slot does equal the slot
				 * assigned to the item in the config-file
				 */
				if(clickedItem != null && clickedItem.getType() != null && clickedSlot == slot){
					// Types here are used without a prefix and compared without case against
					// INVENTORY, ENDER_CHEST, KICK_PLAYER and BAN_PLAYER. Any other type only
					// stores clicker and type.
					String type = main.pim.getString("buttons." + button + ".type");
					main.clicker = clicker;
					main.type = type;
					
					/**
					 * The player may have left since the menu was opened: only a ban still applies then
					 */
					Player target = main.getServer().getPlayer(main.playerName);
					
					if((type.equalsIgnoreCase("INVENTORY")||type.equalsIgnoreCase("ENDER_CHEST")) && target != null){
						
						main.finishActions();
						
					}
					
					if(type.equalsIgnoreCase("KICK_PLAYER") && target != null){
						
						target.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.msg.getString("player-information.kick-message")));
						
					}
					
					if(type.equalsIgnoreCase("BAN_PLAYER")){
						
						// The ban is set through the offline player, so it applies even when the
						// target has left. The kick after it runs only while the target is online.
						main.getServer().getOfflinePlayer(main.playerName).setBanned(true);
						if(target != null){
							target.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.msg.getString("player-information.ban-message")));
						}
						
					}
				}
			}
		}
	}

}
