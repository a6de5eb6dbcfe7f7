// Stand-in for the Minecraft server's console (no registry serves a server): reads the lines of the README
// from standard input, one action each, and prints one line for each effect.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Console {

	// java -jar bukkit-stand-in.jar PLUGIN.jar
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.loadPlugin(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			run(server, line);
		}
		server.disablePlugin();
	}

	public static void run(Server server, String line) {
		String[] words = line.trim().split("\\s+");
		if(words[0].isEmpty()) {
			return;
		}
		if(words.length < 2) {
			server.print("cannot read: " + line);
			return;
		}
		if(words[0].equals("join")) {
			server.join(words[1], words.length > 2 && words[2].equals("op"));
			return;
		}
		Player player = server.getPlayerExact(words[1]);
		if(player == null) {
			server.print(words[1] + " is not online");
			return;
		}
		String rest = line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : "";
		if(words[0].equals("perm")) {
			player.addPermission(rest);
		} else if(words[0].equals("cmd")) {
			server.dispatchCommand(player, rest);
		} else if(words[0].equals("click")) {
			click(server, player, Integer.parseInt(rest));
		} else if(words[0].equals("chat")) {
			// The event is fired on the console thread, unlike a real server, which fires player
			// chat asynchronously off the main thread.
			AsyncPlayerChatEvent event = call(server, new AsyncPlayerChatEvent(player));
			server.print(event.isCancelled() ? "chat of " + player.getName() + " cancelled" : "<" + player.getName() + "> " + rest);
		} else if(words[0].equals("move")) {
			// Cancelling has no effect here, unlike a real server, which moves the player back to
			// where the move started.
			call(server, new PlayerMoveEvent(player));
		} else if(words[0].equals("sneak")) {
			player.setSneaking(rest.equals("on"));
		} else if((words[0].equals("block") || words[0].equals("air")) && words.length == 7) {
			// air: the block is out of reach, so the click goes into the air; the player looks at the block all the same
			boolean air = words[0].equals("air");
			Action action = Action.valueOf((words[2].equals("left") ? "LEFT" : "RIGHT") + "_CLICK_" + (air ? "AIR" : "BLOCK"));
			Location location = new Location(server.getWorld(), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
			Block block = new Block(location, Material.valueOf(words[6]));
			player.setTargetBlock(block);
			call(server, new PlayerInteractEvent(player, action, air ? null : block));
		} else if(words[0].equals("entity") && server.getPlayerExact(rest) != null) {
			call(server, new PlayerInteractEntityEvent(player, server.getPlayerExact(rest)));
		} else if(words[0].equals("quit")) {
			server.print(player.getName() + " left");
			server.quit(player);
		} else {
			server.print("cannot read: " + line);
		}
	}

	private static <T extends Event> T call(Server server, T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	// A click that no listener cancels takes the item out of the slot; slot -999 is outside the window and holds no item.
	private static void click(Server server, Player player, int slot) {
		Inventory inventory = player.getOpenInventory();
		if(inventory == null) {
			server.print(player.getName() + " has no inventory open");
			return;
		}
		ItemStack current = slot == -999 ? null : slot < inventory.getSize() && inventory.getItem(slot) != null ? inventory.getItem(slot) : new ItemStack(Material.AIR);
		InventoryClickEvent event = call(server, new InventoryClickEvent(player, inventory, slot, current));
		if(!event.isCancelled() && current != null && current.getType() != Material.AIR) {
			inventory.setItem(slot, null);
			server.print(player.getName() + " takes " + current + " from '" + inventory.getName() + "'");
		}
	}
}
