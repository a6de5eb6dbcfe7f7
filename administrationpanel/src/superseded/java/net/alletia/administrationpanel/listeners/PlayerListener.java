/*
 * Enforces moderation state held on the shared AdministrationPanel instance. It cancels chat from
 * muted players, stops frozen players on movement, marks new joiners as visible, blocks clicks in
 * the target inventory and ender chest views, and opens information menus when the info tool is
 * used. The tool handlers store the clicked block or player on the shared instance before opening
 * a menu.
 */
package net.alletia.administrationpanel.listeners;

import net.alletia.administrationpanel.AdministrationPanel;
import net.alletia.administrationpanel.Chat;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerListener implements Listener {
	
	/**
	 * Static, so every listener uses the instance passed to the most recent constructor call.
	 */
	public static AdministrationPanel main;
	
	public PlayerListener(AdministrationPanel instance){
		main = instance;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){
		Player player = event.getPlayer();
		
		// A name absent from the map, or mapped to false, can still chat.
		if(main.mutedPlayers.containsKey(player.getName()) && main.mutedPlayers.get(player.getName())){
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		
		// Names absent from the map are untouched. A false entry restores walk speed 0.2 and fly
		// speed 0.1 on the next move and removes any jump effect.
		if(main.frozenPlayers.containsKey(player.getName())){
			if(main.frozenPlayers.get(player.getName())){
				// Speeds are reapplied on every move while frozen instead of cancelling the move.
				player.setWalkSpeed(0.0F);
				player.setFlySpeed(0.0F);
				// A negative jump amplifier keeps the player from jumping
				player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, -5));
			}else{
				player.setWalkSpeed(0.2F);
				player.setFlySpeed(0.1F);
				player.removePotionEffect(PotionEffectType.JUMP);
			}
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		
		// An existing entry is kept on rejoin, so only unseen names start as VISIBLE.
		if(!main.ghostPlayers.containsKey(player.getName())){
			main.ghostPlayers.put(player.getName(), "VISIBLE");
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		Inventory inventory = event.getInventory();
		
		// Matching is by case-insensitive title, so any inventory sharing either title is locked
		// too.
		if(inventory.getName().equalsIgnoreCase(main.targetInventory.getName()) || inventory.getName().equalsIgnoreCase(main.targetEnderchest.getName())){
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		Chat chat = new Chat(main);
		Player player = event.getPlayer();
		ItemStack item = player.getItemInHand();
		int durability = item.getDurability();
		
		// The info tool is marked by a durability value of 500
		if(durability == 500){
			if(player.hasPermission("AdministrationPanel.infotool.use")){
				if(event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_BLOCK){
					main.material = event.getClickedBlock().getType();
					main.block = event.getClickedBlock();
					player.openInventory(main.blockInfoMenu);
				}
			}else{
				// Without permission, every stack matching the held item is removed from the
				// inventory.
				player.getInventory().remove(item);
				chat.sendChatMessage(player, main.msg.getString("info-tool.useNoPermissions"));
			}
		}
	}
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event){
		Chat chat = new Chat(main);
		Player player = event.getPlayer();
		ItemStack item = player.getItemInHand();
		int durability = item.getDurability();
		
		if(durability == 500){
			if(player.hasPermission("AdministrationPanel.infotool.use")){
				// Right-clicking a non-player entity with the tool does nothing.
				if(event.getRightClicked() instanceof Player){
					Player target = (Player) event.getRightClicked();
					
					main.playerName = target.getName();
					main.type = "PLAYER_INFO";
					main.target = target;
					main.clicker = player;
					
					player.openInventory(main.playerInformationMenu);
				}
			}else{
				player.getInventory().remove(item);
				chat.sendChatMessage(player, main.msg.getString("info-tool.useNoPermissions"));
			}
		}
	}
}
