// Stand-in for the Minecraft server (no registry serves one): only what AdministrationPanel calls, and what the console needs.
// One world, the players who joined from the console, one plugin loaded from its jar as a server loads it.
// Every effect is printed as one line, colour codes removed.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class here with extra console methods; in Bukkit, Server is an interface that the server
 * software implements.
 */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Set<String> banned = new HashSet<String>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager;
	private JavaPlugin plugin;
	private int joined;

	// folder is the server's working directory; plugins/ lies in it.
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.pluginManager = new PluginManager(out);
		Bukkit.server = this;
	}

	public void print(String line) {
		out.println(ChatColor.stripColor(line));
	}

	/**
	 * Bukkit's Server has no getWorld without arguments; here it returns the single world.
	 */
	public World getWorld() {
		return world;
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public Player getPlayerExact(String name) {
		for(Player player : players.values()) {
			if(player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	// The exact name, else the shortest name that starts with it.
	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		for(Player player : players.values()) {
			if(found == null || player.getName().length() < found.getName().length()) {
				if(player.getName().toLowerCase().startsWith(name.toLowerCase())) {
					found = player;
				}
			}
		}
		return found;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		// An unregistered command is only printed and returns false, where a real server would run
		// a built-in command or report it unknown.
		if(command == null) {
			print(sender.getName() + " runs /" + commandLine);
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch(RuntimeException e) {
			out.println("[SEVERE] Unhandled exception executing command '" + commandLine + "'");
			e.printStackTrace(out);
			return false;
		}
	}

	// plugin.yml -> commands -> main class -> data folder plugins/<name> -> onEnable
	public JavaPlugin loadPlugin(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		YamlConfiguration description = new YamlConfiguration();
		description.load(loader.getResourceAsStream("plugin.yml"));
		String name = description.getString("name");
		for(String command : description.getConfigurationSection("commands").getKeys(false)) {
			commands.put(command.toLowerCase(), new PluginCommand(command));
		}
		plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader).newInstance();
		plugin.initialize(this, new PluginDescriptionFile(name, description.getString("version")), new File(new File(folder, "plugins"), name));
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugin() {
		plugin.onDisable();
	}

	public Player join(String name, boolean op) {
		if(banned.contains(name.toLowerCase())) {
			print(name + " is banned and cannot join");
			return null;
		}
		Player player = new Player(name, op, new Location(world, 10 * joined++, 64, 0));
		players.put(name, player);
		print(name + " joined" + (op ? " as an operator" : ""));
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		players.remove(player.getName());
		player.setOnline(false);
		pluginManager.callEvent(new PlayerQuitEvent(player));
	}

	public OfflinePlayer getOfflinePlayer(final String name) {
		// The offline player here supports only banning; Bukkit's OfflinePlayer has many more
		// methods.
		return new OfflinePlayer() {
			public void setBanned(boolean ban) {
				Server.this.setBanned(name, ban);
			}
		};
	}

	public void setBanned(String name, boolean ban) {
		if(ban) {
			banned.add(name.toLowerCase());
		} else {
			banned.remove(name.toLowerCase());
		}
		print(name + (ban ? " is banned" : " is no longer banned"));
	}
}
