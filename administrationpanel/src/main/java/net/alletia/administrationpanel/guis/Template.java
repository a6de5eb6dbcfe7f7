/*
 * Builds the items shown in the plugin's inventory menus from YAML configurations and from state
 * kept on the shared plugin object. fillNormal turns each configured button into a titled item
 * with lore at its slot. It shows only the buttons the player may use, and fills placeholders from
 * the target player, the inspected block or the clicker, depending on the menu. fillSelector lists
 * online players plus an optional everyone button, and fillChest copies stored item entries into
 * an inventory. Each method clears the inventory first, so each call rebuilds it; the menu
 * listeners call fillNormal from their open handlers.
 */
package net.alletia.administrationpanel.guis;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.alletia.administrationpanel.AdministrationPanel;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Template {
	
	public static AdministrationPanel main;
	public Template(AdministrationPanel instance) {
		main = instance;
	}
	
	/**
	 * The configuration is looked up by the inventory's title in main.guiConfigs, so each menu
	 * title needs an entry there with a buttons section.
	 */
	public void fillNormal(Inventory inventory, Player player) {
		//Leeren
		inventory.clear();
		//configdata und items
		FileConfiguration config = main.guiConfigs.get(inventory.getName());
		//Durch die Items iterieren
		Set<String> buttons = config.getConfigurationSection("buttons").getKeys(false);
		for(String button : buttons) {
			//Rechte und Item bekommen
			String permission = "AdministrationPanel.use";
			String material = config.getString("buttons."+button+".item");
			int slot = config.getInt("buttons."+button+".slot");
			// In the block info menu, %block% in the item name is replaced by main.material, so a
			// button can show the inspected block's own material.
			if(inventory.getName().equals(main.blockInfoMenu.getName())) {
				material = config.getString("buttons."+button+".item").replace("%block%", main.material.toString());
			}
			// Reason selector buttons are checked against
			// AdministrationPanel.reasons.<permission>, and all other menus against
			// AdministrationPanel.functions.<permission>; operators see every button.
			if(!inventory.getName().equals(main.reasonSelector.getName())) {
				permission = "AdministrationPanel.functions."+config.getString("buttons."+button+".permission");
			} else {
				permission = "AdministrationPanel.reasons."+config.getString("buttons."+button+".permission");
			}	
			if(player.hasPermission(permission) || player.isOp()) {
				// Material.valueOf needs the exact enum constant name and throws
				// IllegalArgumentException for an unknown one, which stops filling the rest of the
				// menu.
				ItemStack item = new ItemStack(Material.valueOf(material));
				//Tränke im Spielerinfo-Menü per Datenwert
				if(main.type.equalsIgnoreCase("PLAYER_INFO")) {
					// While main.type is PLAYER_INFO, potion buttons get a fixed damage value
					// chosen by their type; potions with any other type, and non-potion items,
					// keep the plain stack.
					String type = config.getString("buttons."+button+".type");
					if(material.equalsIgnoreCase("POTION")) {
						if(type.equalsIgnoreCase("HEALTH")) {
							item = new ItemStack(Material.valueOf(material), 1, (short) 8197);
						}
						if(type.equalsIgnoreCase("FOOD")) {
							item = new ItemStack(Material.valueOf(material), 1, (short) 8195);
						}
						if(type.equalsIgnoreCase("EXPERIENCE_LEVEL")) {
							item = new ItemStack(Material.valueOf(material), 1, (short) 8196);
						}
						if(type.equalsIgnoreCase("GAMEMODE")) {
							item = new ItemStack(Material.valueOf(material), 1, (short) 8204);
						}
						if(type.equalsIgnoreCase("GHOSTMODE")) {
							item = new ItemStack(Material.valueOf(material), 1, (short) 8206);
						}
						if(type.equalsIgnoreCase("FLYMODE")) {
							item = new ItemStack(Material.valueOf(material), 1, (short) 8226);
						}
						if(type.equalsIgnoreCase("IP")) {
							item = new ItemStack(Material.valueOf(material), 1, (short) 8264);
						}
					}
				}
				//Meta
				ItemMeta itemMeta = item.getItemMeta();
				//lore
				List<String> itemLore = new ArrayList<String>();
				// Each child key under lore becomes one lore line, in key order; the keys
				// themselves are not shown.
				Set<String> lores = config.getConfigurationSection("buttons."+button+".lore").getKeys(false);
				for(String lore : lores) {
					//Infomenu
					if(main.type.equalsIgnoreCase("PLAYER_INFO")) {
						// The target is looked up by main.playerName for each lore line and again
						// for the title; the ghost state comes from main.ghostPlayers, keyed by
						// the target's name.
						Player target = main.getServer().getPlayer(main.playerName);
						String curLore = ChatColor.translateAlternateColorCodes('&',
								config.getString("buttons."+button+".lore."+lore)
								.replace("%gamemode%", target.getGameMode().toString())
								.replace("%ghostmode%", main.ghostPlayers.get(target.getName()))
								.replace("%target%", target.getName()));
						itemLore.add(curLore);
					} else {
						if(inventory.getName().equals(main.blockInfoMenu.getName())) {
							material = config.getString("buttons."+button+".item").replace("%block%", main.material.toString());
							// Upper-cases only the first letter, lower-cases the rest, then turns
							// underscores into spaces, so EXTREME_HILLS becomes Extreme hills; the
							// block name below goes through the same steps.
							String biome = main.block.getBiome().toString().substring(0, 1).toUpperCase()+main.block.getBiome().toString().substring(1, main.block.getBiome().toString().length()).toLowerCase();
							String biomeUserFriendly =  biome.replace("_", " ");
							String name = main.block.getType().toString().substring(0, 1).toUpperCase()+main.block.getType().toString().substring(1, main.block.getType().toString().length()).toLowerCase();
							String nameUserFriendly =  name.replace("_", " ");
							String curLore = ChatColor.translateAlternateColorCodes('&',
									config.getString("buttons."+button+".lore."+lore)
									.replace("%world%", main.block.getWorld().getName())
									.replace("%posX%", Integer.toString(main.block.getLocation().getBlockX()))
									.replace("%posY%", Integer.toString(main.block.getLocation().getBlockY()))
									.replace("%posZ%", Integer.toString(main.block.getLocation().getBlockZ()))
									.replace("%biome%", biomeUserFriendly)
									.replace("%light%", Integer.toString(main.block.getLightLevel()))
									.replace("%id%", Integer.toString(main.block.getTypeId()))
									.replace("%name%", nameUserFriendly));
							itemLore.add(curLore);
						} else {
							// Outside the player info and block info menus, %gamemode% and
							// %ghostmode% describe the player stored in main.clicker, not
							// necessarily the player the menu is being filled for.
							String curLore = ChatColor.translateAlternateColorCodes('&',
									config.getString("buttons."+button+".lore."+lore)
									.replace("%gamemode%", main.clicker.getGameMode().toString())
									.replace("%ghostmode%", main.ghostPlayers.get(main.clicker.getName())));
							itemLore.add(curLore);
						}
					}
				}
				//Infomenu
				if(main.type.equalsIgnoreCase("PLAYER_INFO")) {
					Player target = main.getServer().getPlayer(main.playerName);
					// Title placeholders cover the target's name, health, level, food, game mode,
					// ghost state, flight, address and total experience, and '<3' becomes a heart
					// symbol; the address has its slash removed.
					itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
							config.getString("buttons."+button+".title")
							.replace("%target%", target.getName())
							.replace("<3", "♥")
							.replace("%curHealth%",  Double.toString(target.getHealth()))
							.replace("%maxHealth%", Double.toString(target.getMaxHealth()))
							.replace("%level%", Integer.toString(target.getLevel()))
							.replace("%food%", Integer.toString(target.getFoodLevel()))
							.replace("%gamemode%", target.getGameMode().toString())
							.replace("%ghostmode%", main.ghostPlayers.get(target.getName()))
							.replace("%flymode%", Boolean.toString(target.isFlying()))
							.replace("%ip%", target.getAddress().getAddress().toString().replace("/", ""))
							.replace("%exp%", Integer.toString(target.getTotalExperience()))));
				} else {
					// Titles in the other menus only get their '&' colour codes translated.
					itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("buttons."+button+".title")));
				}
				itemMeta.setLore(itemLore);
				item.setItemMeta(itemMeta);
				// Buttons that name the same slot overwrite each other, and the one placed last
				// stays.
				inventory.setItem(slot, item);
			}
		}
	}
	
	//Selectoren
	public void fillSelector(Inventory selector, Player clicker) {
		//Leeren
		selector.clear();
		//configdata und items
		FileConfiguration config = main.guiConfigs.get(selector.getName());
		// Gives each online player an item in slots 0 to 51, in the order the server returns them,
		// so at most 52 players are listed; with 60 online, the eight after the 52nd are left out.
		// Slot 52 stays empty, and slot 53 is kept for the everyone button.
		Player[] onlinePlayers = main.getServer().getOnlinePlayers();
		int curSlot = 0;
		if(curSlot <= 51) {
			//Alle players durchgehen
			for(Player player : onlinePlayers) {
				//Slot 52 bleibt frei, 53 ist für Everyone
				if(curSlot > 51) {
					break;
				}
				//Player lebt?
				String state = "alive";
				// Dead and living players take their item, title and lore from separate sections,
				// buttons.player.dead and buttons.player.alive.
				if(player.isDead()) {
					state = "dead";
				}
				//Item 
				String material = config.getString("buttons.player."+state+".item");
				ItemStack item = new ItemStack(Material.valueOf(material));
				// Only a living player's skull gets data value 3; a dead player's skull keeps the
				// default.
				if(material.equalsIgnoreCase("SKULL_ITEM")) {
					if(state.equalsIgnoreCase("alive")) {
						item = new ItemStack(Material.valueOf(material), 1, (short) 3);
					}
				}
				//Meta
				ItemMeta itemMeta = item.getItemMeta();
				// %player% in the title becomes the listed player's name; lore lines get colour
				// codes but no player placeholders.
				itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("buttons.player."+state+".title").replace("%player%", player.getName())));	
				List<String> itemLore = new ArrayList<String>();
				//Lore
				Set<String> lores = config.getConfigurationSection("buttons.player."+state+".lore").getKeys(false);
				for(String lore : lores) {
					String curLore = ChatColor.translateAlternateColorCodes('&', config.getString("buttons.player."+state+".lore."+lore));
					itemLore.add(curLore);
				}
				itemMeta.setLore(itemLore);
				item.setItemMeta(itemMeta);
				selector.setItem(curSlot, item);
				curSlot++;
			}
		}
		//Item for Everyone
		String permission = "AdministrationPanel.player-selector."+config.getString("buttons.everyone.permission");
		// The everyone button needs AdministrationPanel.player-selector.<permission> or operator
		// status, and is placed only when main.type is in functionsWithEveryoneOption, so
		// main.type has to be set before this runs.
		if(clicker.hasPermission(permission) || clicker.isOp()) {
			//Item
			String material = config.getString("buttons.everyone.item");
			ItemStack item = new ItemStack(Material.valueOf(material));
			if(material.equalsIgnoreCase("SKULL_ITEM")) {
				item = new ItemStack(Material.valueOf(material), 1, (short) 3);
			}
			ItemMeta itemMeta = item.getItemMeta();
			itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("buttons.everyone.title")));
			//lore
			List<String> itemLore = new ArrayList<String>();
			Set<String> lores = config.getConfigurationSection("buttons.everyone.lore").getKeys(false);
			for(String lore : lores) {
				String curLore = ChatColor.translateAlternateColorCodes('&', config.getString("buttons.everyone.lore."+lore));
				itemLore.add(curLore);
			}
			itemMeta.setLore(itemLore);
			item.setItemMeta(itemMeta);
			if(main.functionsWithEveryoneOption.contains(main.type)) {
				selector.setItem(53, item);
			}
		}
	}
	
	//Kistendarstellung
	public void fillChest(Inventory inventory, Player player) {
		//leeren
		inventory.clear();
		//durch die Inventare gehen
		Set<String> allInventories = main.invData.getConfigurationSection("inventories").getKeys(false);
		// Walks every stored inventory under inventories in invData and places each entry's
		// material, amount and slot; entries from different stored inventories that name the same
		// slot overwrite one another, and the last one read stays.
		for(String inv : allInventories) {
			//durch Items gehen
			Set<String> inventoryItems = main.invData.getConfigurationSection("inventories."+inv).getKeys(false);
			for(String inventoryItem : inventoryItems) {
				//Blocktyp
				String material = main.invData.getString("inventories."+inv+"."+inventoryItem+".item");
				int data = 0;
				int amount = main.invData.getInt("inventories."+inv+"."+inventoryItem+".amount");
				//Slot
				int slot = main.invData.getInt("inventories."+inv+"."+inventoryItem+".slot");
				//Daten?
				if(main.invData.contains("inventories."+inv+"."+inventoryItem+".data")) {
					// The data value is optional and stays 0 when an entry has no data node.
					data = main.invData.getInt("inventories."+inv+"."+inventoryItem+".data");
				}
				//Item ins Inventar
				ItemStack item = new ItemStack(Material.valueOf(material), amount, (short) data);
				inventory.setItem(slot, item);
			}
		}
	}
}
