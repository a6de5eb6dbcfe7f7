// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
// Operators have every permission that was not granted; others only what the console's perm line granted.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends HumanEntity implements CommandSender {

	private final boolean op;
	private final Set<String> permissions = new HashSet<String>();
	private final Inventory enderChest = new Inventory(27, "Ender Chest");
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private boolean sneaking, online = true;
	private Block targetBlock;

	public Player(String name, boolean op, Location location) {
		super(name, location);
		this.op = op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node.toLowerCase());
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().print(name + " is kicked: " + ChatColor.stripColor(message));
		Bukkit.getServer().quit(this);
	}

	public void setBanned(boolean banned) {
		Bukkit.getServer().setBanned(name, banned);
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	/**
	 * Always false here, unlike Bukkit, which reports whether the player is dead.
	 */
	public boolean isDead() {
		return false;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	// The block the player looks at, as the console's last block or air line named it.
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		// Both arguments are ignored here, unlike Bukkit, which traces the line of sight up to
		// maxDistance blocks.
		return targetBlock;
	}

	public void setTargetBlock(Block targetBlock) {
		this.targetBlock = targetBlock;
	}

	public boolean isFlying() {
		return false;
	}

	/**
	 * Health, food, level and experience are fixed here, while Bukkit returns the player's current
	 * values.
	 */
	public double getHealth() {
		return 20.0;
	}

	public double getMaxHealth() {
		return 20.0;
	}

	public int getFoodLevel() {
		return 20;
	}

	public int getLevel() {
		return 0;
	}

	public int getTotalExperience() {
		return 0;
	}

	// Every player of the stand-in connects from this machine.
	public InetSocketAddress getAddress() {
		return new InetSocketAddress("127.0.0.1", 25565);
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	/**
	 * No range check here, unlike Bukkit, which throws IllegalArgumentException for a speed
	 * outside -1 to 1.
	 */
	public void setWalkSpeed(float speed) {
		Bukkit.getServer().print(name + " walk speed " + speed);
	}

	public void setFlySpeed(float speed) {
		Bukkit.getServer().print(name + " fly speed " + speed);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		Bukkit.getServer().print(name + " gets effect " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if(effects.remove(type) != null) {
			Bukkit.getServer().print(name + " loses effect " + type.getName());
		}
	}

	public void hidePlayer(Player player) {
		if(player != this) {
			Bukkit.getServer().print(player.getName() + " is hidden from " + name);
		}
	}

	public void showPlayer(Player player) {
		if(player != this) {
			Bukkit.getServer().print(player.getName() + " is shown to " + name);
		}
	}

	public void setPlayerTime(long time, boolean relative) {
		Bukkit.getServer().print(name + " player time " + time + (relative ? " (relative)" : ""));
	}
}
