/*
 * Bukkit plugin main class that backs an admin panel made of chest GUIs, each set up from its own
 * YAML file. On enable it copies bundled default YAML files into the data folder if missing, loads
 * them, builds the GUI inventories from their titles and slot counts, and registers listeners and
 * command executors, in that order because each step reads what the previous one set up. Menu
 * listeners fill the public pending-action fields (clicker, type, playerName, reason and others),
 * then call finishActions, which performs the chosen action and clears most of those fields. The
 * firework helpers build effects either randomly or from the fireworks fields, and finishActions
 * calls them for the random firework actions.
 */
package net.alletia.administrationpanel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.alletia.administrationpanel.commands.AdminCommands;
import net.alletia.administrationpanel.guis.AdminChest;
import net.alletia.administrationpanel.guis.AdminPanel;
import net.alletia.administrationpanel.guis.AdminStockMenu;
import net.alletia.administrationpanel.guis.AmountSelector;
import net.alletia.administrationpanel.guis.BanMenu;
import net.alletia.administrationpanel.guis.BlockInfoMenu;
import net.alletia.administrationpanel.guis.BroadcastMenu;
import net.alletia.administrationpanel.guis.CustomCommandMenu;
import net.alletia.administrationpanel.guis.FireworksCompletionMenu;
import net.alletia.administrationpanel.guis.FireworksMenu;
import net.alletia.administrationpanel.guis.FreezeMenu;
import net.alletia.administrationpanel.guis.ItemGiverMenu;
import net.alletia.administrationpanel.guis.MuteMenu;
import net.alletia.administrationpanel.guis.PlayerInformationMenu;
import net.alletia.administrationpanel.guis.PlayerSelector;
import net.alletia.administrationpanel.guis.ReasonSelector;
import net.alletia.administrationpanel.guis.TeleportMenu;
import net.alletia.administrationpanel.guis.TimeSelector;
import net.alletia.administrationpanel.guis.WeatherSelector;
import net.alletia.administrationpanel.guis.WorldOptionsMenu;
import net.alletia.administrationpanel.listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point and shared state holder; every listener and command executor is given this
 * instance and reads or writes its public fields directly, so there is one pending action at a
 * time for the whole server.
 */
public class AdministrationPanel extends JavaPlugin {
	
	public static AdministrationPanel plugin;
	
	// Files
	
	public File configFile;
	/**
	 * Each handle pairs with the configuration of the same prefix below; GUI files live under the
	 * GUIs subfolder, config.yml and messages.yml at the data folder root, and inventory_data.yml
	 * under the data subfolder.
	 */
	public File apFile, psFile, rsFile, banFile, mmFile, frzFile, tpFile, woFile, tsFile, wsFile, bmFile, pimFile, ccmFile, igmFile, asFile, fwmFile, fwcmFile, asmFile, msgFile, bimFile, invDataFile;
	
	// Configurations
	
	public FileConfiguration config, ap, ps, rs, ban, mm, frz, tp, wo, ts, ws, bm, pim, ccm, igm, as, fwm, fwcm, asm, msg, bim, invData;
	
	// Inventories
	
	public Inventory adminPanel, playerSelector, reasonSelector, banMenu, muteMenu, freezeMenu, teleportMenu, worldOptionsMenu, timeSelector, weatherSelector, broadcastMenu, playerInformationMenu, customCommandMenu, itemGiverMenu, amountSelector, fireworksMenu, fireworksCompletionMenu, adminStockMenu, blockInfoMenu, adminChest, targetInventory, targetEnderchest;
	
	// Variables
	
	public Player clicker;
	/**
	 * Pending-action state shared between menus: the GUIs set these as the clicker moves through
	 * selectors, and finishActions reads them, so they hold one in-progress action at a time.
	 */
	public String playerName, type, reason, timeName, weatherName, message, message_target, message_clicker, command, item;
	public int data, amount;
	/**
	 * All four flags start false (fields default to false anyway); finishActions resets only
	 * skipPlayerSelector, so the other three keep their last values until a menu sets them again.
	 */
	public boolean withPlayerSelector, withReasonSelector, withCustomMessage, skipPlayerSelector = false;
	/**
	 * randomFireworks picks between the random and the configured branch in shootFireworks and
	 * createFirework; the random firework actions set it to true and finishActions never resets
	 * it.
	 */
	public boolean randomFireworks, flickerFireworks, trailFireworks = false;
	/**
	 * Colour names are resolved by getColor, so unknown names become AQUA; typeFireworks goes to
	 * Type.valueOf and must match an enum constant name exactly, or an IllegalArgumentException is
	 * thrown.
	 */
	public String colorFireworks, fadeOneFireworks, fadeTwoFireworks, typeFireworks;
	/**
	 * Passed straight to FireworkMeta.setPower on the configured firework path.
	 */
	public int powerFireworks;
	public int colorIndex = 0;
	/**
	 * Extra firework colours: the first entry becomes an additional primary colour and each later
	 * entry an additional fade colour, read up to the amount field.
	 */
	public List<String> fireworkColors;
	/**
	 * Time in ticks, written to the world or to a player's own clock by the time actions and
	 * echoed in messages via %ticks%.
	 */
	public long time;
	public String weather;
	public String stock;
	public Material material;
	public Block block;
	public ItemStack itemStack;
	public Player target;
	
	// Lists and Maps
	
	public HashMap<String, FileConfiguration> guiConfigs;
	/**
	 * Function type strings grouped by the extra selector screen they use; they are filled in
	 * registerFunctions and exposed publicly for the GUI classes.
	 */
	public List<String> functionsWithPlayerSelector;	
	public List<String> functionsWithReasonSelector;
	public List<String> functionsWithTimeSelector;
	public List<String> functionsWithEveryoneOption;
	public List<String> functionsWithAmountSelector;
	public List<String> commandsWithPlayerSelector;
	public List<String> commandsWithReasonSelector;
	public List<String> commandsWithEveryoneOption;
	/**
	 * Muted and frozen states are keyed by player name; unmute and unfreeze store false instead of
	 * removing the entry, so a present key does not mean the player is currently muted.
	 */
	public HashMap<String, Boolean> mutedPlayers;
	public HashMap<String, Boolean> frozenPlayers;
	public HashMap<String, String> ghostPlayers;
	/**
	 * Keyed by Player object rather than by name.
	 */
	public HashMap<Player, Boolean> playersWithInfotool;
	
	/**
	 * Startup order matters: configurations must be loaded before inventories read titles and slot
	 * counts from them, and the lists, maps and type must exist before listeners can fire.
	 */
	public void onEnable() {
		
		PluginDescriptionFile pdf = this.getDescription();
		
		// Chat helper bound to this plugin, used here only for the console notice.
		Chat chat = new Chat(this);
		
		// Functions
		
		createConfigurations();
		// Reads ap, ps and the other loaded configurations, so it must run after
		// createConfigurations.
		createInventories();
		// Also sets type and stock to empty strings before any listener is registered.
		registerFunctions();
		registerEvents();
		registerCommands();
		
		// Send console the message to indicate that the plugin has been enabled
		
		chat.sendConsoleMessage("&c" + pdf.getName() + " v" + pdf.getVersion() + " has been enabled!");
		
	}
	
	/**
	 * Only logs a console notice; nothing is saved here, so changes made to the configurations in
	 * memory are written only if saveYamls is called elsewhere.
	 */
	public void onDisable() {
		
		PluginDescriptionFile pdf = this.getDescription();
		
		Chat chat = new Chat(this);
		
		// Send console the message to indicate that the plugin has been disabled
		
		chat.sendConsoleMessage("&c" + pdf.getName() + " v" + pdf.getVersion() + " has been disabled!");
		
	}
	
	/**
	 * Six command labels share the same executor class, each with its own AdminCommands instance
	 * that holds this plugin; each label must be declared in plugin.yml or getCommand returns
	 * null.
	 */
	public void registerCommands() {
		getCommand("ap").setExecutor(new AdminCommands(this));
		getCommand("acp").setExecutor(new AdminCommands(this));
		getCommand("administrationpanel").setExecutor(new AdminCommands(this));
		getCommand("it").setExecutor(new AdminCommands(this));
		getCommand("info").setExecutor(new AdminCommands(this));
		getCommand("infotool").setExecutor(new AdminCommands(this));
	}
	
	/**
	 * Every GUI class is its own listener, registered once with a reference to this plugin so it
	 * can reach the shared inventories, configurations and pending-action fields.
	 */
	public void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerListener(this), this);
		pm.registerEvents(new AdminPanel(this), this);
		pm.registerEvents(new PlayerSelector(this), this);
		pm.registerEvents(new ReasonSelector(this), this);
		pm.registerEvents(new BanMenu(this), this);
		pm.registerEvents(new MuteMenu(this), this);
		pm.registerEvents(new FreezeMenu(this), this);
		pm.registerEvents(new TeleportMenu(this), this);
		pm.registerEvents(new WorldOptionsMenu(this), this);
		pm.registerEvents(new TimeSelector(this), this);
		pm.registerEvents(new WeatherSelector(this), this);
		pm.registerEvents(new BroadcastMenu(this), this);
		pm.registerEvents(new PlayerInformationMenu(this), this);
		pm.registerEvents(new CustomCommandMenu(this), this);
		pm.registerEvents(new ItemGiverMenu(this), this);
		pm.registerEvents(new AmountSelector(this), this);
		pm.registerEvents(new FireworksMenu(this), this);
		pm.registerEvents(new FireworksCompletionMenu(this), this);
		pm.registerEvents(new AdminStockMenu(this), this);
		pm.registerEvents(new BlockInfoMenu(this), this);
		pm.registerEvents(new AdminChest(this), this);
	}
	
	/**
	 * Builds the file handles, copies any missing defaults, then creates empty configurations and
	 * fills them from disk; a configuration whose file fails to load stays empty.
	 */
	public void createConfigurations() {
		
		// Files
		
		configFile = new File(getDataFolder(), "config.yml");
		// The directory string already ends with a separator, and File joins it with the child
		// name, e.g. <dataFolder>/GUIs/admin_panel.yml.
		apFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "admin_panel.yml");
		psFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "player_selector.yml");
		rsFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "reason_selector.yml");
		banFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "ban_menu.yml");
		mmFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "mute_menu.yml");
		frzFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "freeze_menu.yml");
		tpFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "teleport_menu.yml");
		woFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "world_options_menu.yml");
		tsFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "time_selector.yml");
		wsFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "weather_Selector.yml");
		bmFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "broadcast_menu.yml");
		pimFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "player_information_menu.yml");
		ccmFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "custom_command_menu.yml");
		igmFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "item_giver_menu.yml");
		asFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "amount_selector.yml");
		fwmFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "firework_menu.yml");
		fwcmFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "fireworks_completion_menu.yml");
		asmFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "admin_stock_menu.yml");
		bimFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "block_info_menu.yml");
		msgFile = new File(getDataFolder(), "messages.yml");
		invDataFile = new File(getDataFolder() + File.separator + "data" + File.separator, "inventory_data.yml");
		
		// Any failure while copying defaults is printed and startup continues, so loadYamls may
		// then meet missing files.
		try {
			firstRun();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// Configurations
		
		config = new YamlConfiguration();
		ap = new YamlConfiguration();
		ps = new YamlConfiguration();
		rs = new YamlConfiguration();
		ban = new YamlConfiguration();
		mm = new YamlConfiguration();
		frz = new YamlConfiguration();
		tp = new YamlConfiguration();
		wo = new YamlConfiguration();
		ts = new YamlConfiguration();
		ws = new YamlConfiguration();
		bm = new YamlConfiguration();
		pim = new YamlConfiguration();
		ccm = new YamlConfiguration();
		igm = new YamlConfiguration();
		as = new YamlConfiguration();
		fwm = new YamlConfiguration();
		fwcm = new YamlConfiguration();
		asm = new YamlConfiguration();
		bim = new YamlConfiguration();
		msg = new YamlConfiguration();
		invData = new YamlConfiguration();
		
		// Fills every configuration created just above from its file.
		loadYamls();
	}
	
	/**
	 * Creates one inventory per menu from its configuration, then maps each translated title back
	 * to that configuration.
	 */
	public void createInventories() {
		
		// GUI configurations by inventory title
		
		this.guiConfigs = new HashMap<String, FileConfiguration>();
		
		// Inventories
		
		adminPanel = Bukkit.createInventory(null, ap.getInt("slots"), ChatColor.translateAlternateColorCodes('&', ap.getString("title")));
		// Player selector and the fixed 9-slot menus ignore any slots key; the others take their
		// size from the slots key, which Bukkit requires to be a positive multiple of 9.
		playerSelector = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', ps.getString("title")));
		reasonSelector = Bukkit.createInventory(null, rs.getInt("slots"), ChatColor.translateAlternateColorCodes('&', rs.getString("title")));
		// Ban, mute, freeze, teleport, world options and both fireworks menus are one row of 9
		// slots.
		banMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', ban.getString("title")));
		muteMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', mm.getString("title")));
		freezeMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', frz.getString("title")));
		teleportMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', tp.getString("title")));
		worldOptionsMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', wo.getString("title")));
		timeSelector = Bukkit.createInventory(null, ts.getInt("slots"), ChatColor.translateAlternateColorCodes('&', ts.getString("title")));
		weatherSelector = Bukkit.createInventory(null, ws.getInt("slots"), ChatColor.translateAlternateColorCodes('&', ws.getString("title")));
		broadcastMenu = Bukkit.createInventory(null, bm.getInt("slots"), ChatColor.translateAlternateColorCodes('&', bm.getString("title")));
		playerInformationMenu = Bukkit.createInventory(null, pim.getInt("slots"), ChatColor.translateAlternateColorCodes('&', pim.getString("title")));
		customCommandMenu = Bukkit.createInventory(null, ccm.getInt("slots"), ChatColor.translateAlternateColorCodes('&', ccm.getString("title")));
		itemGiverMenu = Bukkit.createInventory(null, igm.getInt("slots"), ChatColor.translateAlternateColorCodes('&', igm.getString("title")));
		amountSelector = Bukkit.createInventory(null, as.getInt("slots"), ChatColor.translateAlternateColorCodes('&', as.getString("title")));
		fireworksMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', fwm.getString("title")));
		fireworksCompletionMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', fwcm.getString("title")));
		adminStockMenu = Bukkit.createInventory(null, asm.getInt("slots"), ChatColor.translateAlternateColorCodes('&', asm.getString("title")));
		blockInfoMenu = Bukkit.createInventory(null, bim.getInt("slots"), ChatColor.translateAlternateColorCodes('&', bim.getString("title")));
		// Placeholders only: the INVENTORY and ENDER_CHEST actions replace these with fresh
		// inventories titled with the target's name, and neither is put in guiConfigs.
		targetInventory = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&3DUMMY"));
		targetEnderchest = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&3DUMMY"));
		// Map inventory titles to their configurations
		
		guiConfigs.put(adminPanel.getName(), ap);
		// Title lookups must use the translated name, for example a title "&cAdmin" is stored
		// under its section-sign form, not the raw ampersand text.
		guiConfigs.put(playerSelector.getName(), ps);
		guiConfigs.put(reasonSelector.getName(), rs);
		guiConfigs.put(banMenu.getName(), ban);
		guiConfigs.put(muteMenu.getName(), mm);
		guiConfigs.put(freezeMenu.getName(), frz);
		guiConfigs.put(teleportMenu.getName(), tp);
		guiConfigs.put(worldOptionsMenu.getName(), wo);
		guiConfigs.put(timeSelector.getName(), ts);
		guiConfigs.put(weatherSelector.getName(), ws);
		guiConfigs.put(broadcastMenu.getName(), bm);
		guiConfigs.put(playerInformationMenu.getName(), pim);
		guiConfigs.put(customCommandMenu.getName(), ccm);
		guiConfigs.put(itemGiverMenu.getName(), igm);
		guiConfigs.put(amountSelector.getName(), as);
		guiConfigs.put(fireworksMenu.getName(), fwm);
		guiConfigs.put(fireworksCompletionMenu.getName(), fwcm);
		guiConfigs.put(adminStockMenu.getName(), asm);
		guiConfigs.put(blockInfoMenu.getName(), bim);
	}
	
	/**
	 * Creates the function lists and player state maps, resets type and stock, and declares which
	 * function types use which selector screens.
	 */
	public void registerFunctions() {
		
		functionsWithPlayerSelector = new ArrayList<String>();
		functionsWithReasonSelector = new ArrayList<String>();
		functionsWithTimeSelector = new ArrayList<String>();
		functionsWithEveryoneOption = new ArrayList<String>();
		functionsWithAmountSelector = new ArrayList<String>();
		commandsWithPlayerSelector = new ArrayList<String>();
		commandsWithReasonSelector = new ArrayList<String>();
		commandsWithEveryoneOption = new ArrayList<String>();
		mutedPlayers = new HashMap<String, Boolean>();
		frozenPlayers = new HashMap<String, Boolean>();
		ghostPlayers = new HashMap<String, String>();
		// Keyed by Player object, so entries are tied to a specific Player instance.
		playersWithInfotool = new HashMap<Player, Boolean>();
		// Empty strings rather than null, so equalsIgnoreCase comparisons on these fields work
		// before any menu sets them.
		type = "";
		stock = "";

		
		// Activate 'PlayerSelector' option
		
		functionsWithPlayerSelector.add("KICK_PLAYER");
		// Types here open the player selector; the first seven of them also ask for a reason in
		// the list below.
		functionsWithPlayerSelector.add("BAN_PLAYER_TEMP");
		functionsWithPlayerSelector.add("BAN_PLAYER_PERM");
		functionsWithPlayerSelector.add("MUTE_PLAYER_MUTE");
		functionsWithPlayerSelector.add("MUTE_PLAYER_UNMUTE");
		functionsWithPlayerSelector.add("FREEZE_PLAYER_FREEZE");
		functionsWithPlayerSelector.add("FREEZE_PLAYER_UNFREEZE");
		functionsWithPlayerSelector.add("TELEPORT_PLAYER_TO_ME");
		functionsWithPlayerSelector.add("TELEPORT_ME_TO_PLAYER");
		functionsWithPlayerSelector.add("WORLD_OPTIONS_PLAYER_TIME");
		functionsWithPlayerSelector.add("PLAYER_INFO");
		functionsWithPlayerSelector.add("GIVE_ITEM");
		functionsWithPlayerSelector.add("FIREWORKS_RANDOM");
		
		// Activate 'ReasonSelector' option
		
		functionsWithReasonSelector.add("KICK_PLAYER");
		// These are the types whose target messages in finishActions substitute %reason%, so
		// reason must be set before finishActions runs for them.
		functionsWithReasonSelector.add("BAN_PLAYER_TEMP");
		functionsWithReasonSelector.add("BAN_PLAYER_PERM");
		functionsWithReasonSelector.add("MUTE_PLAYER_MUTE");
		functionsWithReasonSelector.add("FREEZE_PLAYER_FREEZE");
		
		// Activate 'TimeSelector' option
		
		functionsWithTimeSelector.add("WORLD_OPTIONS_TIME");
		// Time and weather actions that open the time selector screen.
		functionsWithTimeSelector.add("WORLD_OPTIONS_PLAYER_TIME");
		functionsWithTimeSelector.add("WORLD_OPTIONS_WEATHER");
		
		// Activate 'PlayerSelector.Everyone'-button option
		
		functionsWithEveryoneOption.add("KICK_PLAYER");
		// Types whose selector offers the everyone button; finishActions treats playerName
		// "$EVERYONE$" as every online player for the kick, permanent ban, mute, unmute, freeze,
		// unfreeze and teleport-to-me branches.
		functionsWithEveryoneOption.add("BAN_PLAYER_PERM");
		functionsWithEveryoneOption.add("MUTE_PLAYER_MUTE");
		functionsWithEveryoneOption.add("MUTE_PLAYER_UNMUTE");
		functionsWithEveryoneOption.add("FREEZE_PLAYER_FREEZE");
		functionsWithEveryoneOption.add("FREEZE_PLAYER_UNFREEZE");
		functionsWithEveryoneOption.add("TELEPORT_PLAYER_TO_ME");
		functionsWithEveryoneOption.add("ITEM_GIVER");
		
		//Activate 'AmountSelector' option
		
		functionsWithAmountSelector.add("GIVE_ITEM");
		
	}
	
	/**
	 * Performs the pending action named by type using the fields filled by the menus, then closes
	 * the clicker's inventory unless the action opened one, and finally clears the per-action
	 * fields. The branches are separate ifs but the type strings differ, so at most one matches;
	 * type must be non-null on entry, and it is null right after a previous call until a menu sets
	 * it again.
	 */
	public void finishActions() {
		
		// Chat helper used for every confirmation and target message below.
		Chat chat = new Chat(this);
		
		if(type.equalsIgnoreCase("KICK_PLAYER")) {
			// "$EVERYONE$" is the sentinel playerName for the everyone button; the comparison
			// ignores case.
			if(this.playerName.equalsIgnoreCase("$EVERYONE$")) {
				for(Player target : this.getServer().getOnlinePlayers()) {
					// kick message to targets
					if(target.hasPermission("AdministrationPanel.bypass.kick")) {
						// Players holding the bypass permission are skipped, while the clicker
						// confirmation is still sent once after the loop.
						continue;
					} else {
						// The reason is substituted into the configured kick text and ampersand
						// colour codes are translated; reason must be non-null, since
						// String.replace throws on a null replacement.
						target.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg.getString("kick-player.target.message").replace("%reason%", reason)));
					}
				}
				
				// kick message to clicker
				chat.sendChatMessage(clicker, msg.getString("kick-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
				
			} else {
				// Looks up the online player by name; the clicker is only told of the kick when
				// the target lacks the bypass permission, otherwise nothing is sent.
				Player target = this.getServer().getPlayer(this.playerName);
				if(!target.hasPermission("AdministrationPanel.bypass.kick")) {
					target.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg.getString("kick-player.target.message").replace("%reason%", reason)));
					
					chat.sendChatMessage(clicker, msg.getString("kick-player.clicker.message").replace("%target%", target.getName()));
				}
			}
		}
		
		if(type.equalsIgnoreCase("BAN_PLAYER_PERM")) {
			if(this.playerName.equalsIgnoreCase("$EVERYONE$")) {
				for(Player target : this.getServer().getOnlinePlayers()) {
					// ban message to targets
					if(target.hasPermission("AdministrationPanel.bypass.ban")) {
						continue;
					} else {
						// The player is kicked with the ban text first and then flagged banned, so
						// a later reconnect is refused by the server's ban handling.
						target.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg.getString("ban-player.target.message").replace("%reason%", reason)));
						target.setBanned(true);
					}
				}
				
				// ban message to clicker
				chat.sendChatMessage(clicker, msg.getString("ban-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
				
			} else {
				Player target = this.getServer().getPlayer(this.playerName);
				if(!target.hasPermission("AdministrationPanel.bypass.ban")) {
					target.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg.getString("ban-player.target.message").replace("%reason%", reason)));
					target.setBanned(true);
					chat.sendChatMessage(clicker, msg.getString("ban-player.clicker.message").replace("%target%", target.getName()));
				}
			}
		}
		
		if(type.equalsIgnoreCase("MUTE_PLAYER_MUTE")) {
			if(this.playerName.equalsIgnoreCase("$EVERYONE$")) {
				for(Player target : this.getServer().getOnlinePlayers()) {
					// mute message to targets
					if(target.hasPermission("AdministrationPanel.bypass.mute")) {
						continue;
					} else {
						// Only the flag is stored here; muting takes effect in whatever reads
						// mutedPlayers.
						mutedPlayers.put(target.getName(), true);
						chat.sendChatMessage(target, msg.getString("mute-player.target.message").replace("%reason%", reason));
					}
				}
				
				// mute message to clicker
				chat.sendChatMessage(clicker, msg.getString("mute-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
				
			} else {
				Player target = this.getServer().getPlayer(this.playerName);
				if(!target.hasPermission("AdministrationPanel.bypass.mute")) {
					mutedPlayers.put(target.getName(), true);
					chat.sendChatMessage(target, msg.getString("mute-player.target.message").replace("%reason%", reason));
					chat.sendChatMessage(clicker, msg.getString("mute-player.clicker.message").replace("%target%", target.getName()));
				}
			}
		}
		
		if(type.equalsIgnoreCase("MUTE_PLAYER_UNMUTE")) {
			if(this.playerName.equalsIgnoreCase("$EVERYONE$")) {
				for(Player target : this.getServer().getOnlinePlayers()) {
					// unmute message to targets
					mutedPlayers.put(target.getName(), false);
					// Unmute has no bypass check, so every online player, bypass holders and the
					// clicker included, gets the flag set to false and the message.
					chat.sendChatMessage(target, msg.getString("unmute-player.target.message"));
				}
				
				// unmute message to clicker
				chat.sendChatMessage(clicker, msg.getString("unmute-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
				
			} else {
				Player target = this.getServer().getPlayer(this.playerName);
				mutedPlayers.put(target.getName(), false);
				chat.sendChatMessage(target, msg.getString("unmute-player.target.message"));
				chat.sendChatMessage(clicker, msg.getString("unmute-player.clicker.message").replace("%target%", target.getName()));
			}
		}
		
		if(type.equalsIgnoreCase("FREEZE_PLAYER_FREEZE")) {
			if(this.playerName.equalsIgnoreCase("$EVERYONE$")) {
				for(Player target : this.getServer().getOnlinePlayers()) {
					// freeze message to targets
					if(target.hasPermission("AdministrationPanel.bypass.freeze")) {
						continue;
					} else {
						// Freezing, like muting, only records a name flag here and sends the
						// reason message.
						frozenPlayers.put(target.getName(), true);
						chat.sendChatMessage(target, msg.getString("freeze-player.target.message").replace("%reason%", reason));
					}
				}
				
				// freeze message to clicker
				chat.sendChatMessage(clicker, msg.getString("freeze-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
				
			} else {
				Player target = this.getServer().getPlayer(this.playerName);
				if(!target.hasPermission("AdministrationPanel.bypass.freeze")) {
					frozenPlayers.put(target.getName(), true);
					chat.sendChatMessage(target, msg.getString("freeze-player.target.message").replace("%reason%", reason));
					chat.sendChatMessage(clicker, msg.getString("freeze-player.clicker.message").replace("%target%", target.getName()));
				}
			}
		}
		
		if(type.equalsIgnoreCase("FREEZE_PLAYER_UNFREEZE")) {
			if(this.playerName.equalsIgnoreCase("$EVERYONE$")) {
				for(Player target : this.getServer().getOnlinePlayers()) {
					// unfreeze message to targets
					frozenPlayers.put(target.getName(), false);
					// As with unmute, unfreeze clears the flag for every online player without a
					// permission check.
					chat.sendChatMessage(target, msg.getString("unfreeze-player.target.message"));
				}
				
				// unfreeze message to clicker
				chat.sendChatMessage(clicker, msg.getString("unfreeze-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
				
			} else {
				Player target = this.getServer().getPlayer(this.playerName);
				frozenPlayers.put(target.getName(), false);
				chat.sendChatMessage(target, msg.getString("unfreeze-player.target.message"));
				chat.sendChatMessage(clicker, msg.getString("unfreeze-player.clicker.message").replace("%target%", target.getName()));
			}
		}
		
		if(type.equalsIgnoreCase("TELEPORT_PLAYER_TO_ME")) {
			if(this.playerName.equalsIgnoreCase("$EVERYONE$")) {
				for(Player target : this.getServer().getOnlinePlayers()) {
					// teleport message to targets
					target.teleport(clicker);
					// The loop includes the clicker, who is teleported onto their own position and
					// also receives the target message.
					chat.sendChatMessage(target, msg.getString("teleport.target-to-clicker.target.message").replace("%clicker%", clicker.getName()));
				}
				
				// teleport message to clicker
				chat.sendChatMessage(clicker, msg.getString("teleport.target-to-clicker.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
				
			} else {
				Player target = this.getServer().getPlayer(this.playerName);
				target.teleport(clicker);
				chat.sendChatMessage(target, msg.getString("teleport.target-to-clicker.target.message").replace("%clicker%", clicker.getName()));
				chat.sendChatMessage(clicker, msg.getString("teleport.target-to-clicker.clicker.message").replace("%target%", target.getName()));
			}
		}
		
		if(type.equalsIgnoreCase("TELEPORT_ME_TO_PLAYER")) {
			Player target = this.getServer().getPlayer(this.playerName);
			// Only the clicker moves and only the clicker is messaged; there is no everyone form
			// of this action.
			clicker.teleport(target);
			chat.sendChatMessage(clicker, msg.getString("teleport.clicker-to-target.clicker.message").replace("%target%", target.getName()));
		}
		
		if(type.equalsIgnoreCase("WORLD_OPTIONS_TIME")) {
			World world = clicker.getWorld();
			String name = this.timeName;
			// Changes the time in the clicker's current world only, to the tick value chosen in
			// the time selector.
			world.setTime(time);
			
			// Send clicker feedback
			chat.sendChatMessage(clicker, msg.getString("world-options.change-time.clicker.message").replace("%name%", name).replace("%world%", world.getName()).replace("%ticks%", Long.toString(time)));
		}
		
		if(type.equalsIgnoreCase("WORLD_OPTIONS_PLAYER_TIME")) {
			Player target = this.getServer().getPlayer(playerName);
			World world = target.getWorld();
			String name = this.timeName;
			// The config flag is passed as Bukkit's relative argument: true makes time an offset
			// that keeps running with the world clock, false pins the player's clock to that
			// value.
			target.setPlayerTime(time, config.getBoolean("world-options.player-time.time-loop"));
			
			// Send clicker and target feedback
			chat.sendChatMessage(clicker, msg.getString("world-options.change-player-time.clicker.message").replace("%target%", target.getName()).replace("%name%", name).replace("%world%", world.getName()).replace("%ticks%", Long.toString(time)));
			chat.sendChatMessage(target, msg.getString("world-options.change-player-time.target.message").replace("%name%", name).replace("%world%", world.getName()).replace("%ticks%", Long.toString(time)));
			
		}
		
		if(type.equalsIgnoreCase("WORLD_OPTIONS_WEATHER")) {
			World world = clicker.getWorld();
			String name = this.weatherName;
			// STORM gives rain without thunder for 6000 ticks, THUNDER gives both for 6000 ticks,
			// SUN clears both without touching the duration; any other value changes nothing but
			// the confirmation is still sent.
			if(weather.equalsIgnoreCase("STORM")) {
				world.setStorm(true);
				world.setThundering(false);
				world.setWeatherDuration(6000);
			}
			if(weather.equalsIgnoreCase("THUNDER")) {
				world.setStorm(true);
				world.setThundering(true);
				world.setWeatherDuration(6000);
			}
			if(weather.equalsIgnoreCase("SUN")) {
				world.setStorm(false);
				world.setThundering(false);
			}
			
			// Send clicker feedback
			
			chat.sendChatMessage(clicker, msg.getString("world-options.change-weather.clicker.message").replace("%name%", name).replace("%world%", world.getName()));
		}
		
		if(type.equalsIgnoreCase("BROADCAST")) {
			// The message is broadcast as set by the broadcast menu, and the inventory is closed
			// afterwards by the check at the end.
			chat.sendBroadcastMessage(message);
		}
		
		if(type.equalsIgnoreCase("PLAYER_INFO"))  {
			// Opens the shared player information inventory; PLAYER_INFO is in the exclusion list
			// at the end so this inventory is not closed right away.
			clicker.openInventory(playerInformationMenu);
		}
		
		if(type.equalsIgnoreCase("CUSTOM")) {
			String command = this.command;
			// Without a player selector there is no target, so the target message is forced empty
			// and its sending block below is skipped.
			String message_target = withPlayerSelector ? this.message_target : "";
			String message_clicker = this.message_clicker;
			if(withPlayerSelector) {
				Player target = this.getServer().getPlayer(playerName);
				// Placeholder substitution on the command: for example "kick %player% %reason%"
				// with playerName Steve and reason Spam becomes "kick Steve Spam".
				command = command.replace("%player%", target.getName());
			}
			if(withReasonSelector) {
				command = command.replace("%reason%", this.reason);
			}
			if(withCustomMessage) {
				if(withPlayerSelector) {
					// An empty configured message means no message of that kind; substitution and
					// sending are both skipped for it.
					if(message_target.length() != 0) {
						Player target = this.getServer().getPlayer(playerName);
						message_target = message_target.replace("%player%", target.getName());
					}
					if(message_clicker.length() != 0) {
						Player target = this.getServer().getPlayer(playerName);
						message_clicker = message_clicker.replace("%player%", target.getName());
					}
				}
				if(withReasonSelector) {
					if(message_target.length() != 0) {
						message_target = message_target.replace("%reason%", reason);
					}
					if(message_clicker.length() != 0) {
						message_clicker = message_clicker.replace("%reason%", reason);
					}
				}
				if(message_target.length() != 0) {
					Player target = this.getServer().getPlayer(playerName);
					chat.sendChatMessage(target, message_target);
				}
				if(message_clicker.length() != 0) {
					chat.sendChatMessage(clicker, message_clicker);
				}
			}
			// The finished command runs as the console sender, so it has console permissions
			// rather than the clicker's and runs whether or not any message was sent.
			ConsoleCommandSender console = this.getServer().getConsoleSender();
			getServer().dispatchCommand(console, command);
		}
		
		if(type.equalsIgnoreCase("GIVE_ITEM")) {
			String material = this.item;
			
			Player target = this.getServer().getPlayer(this.playerName);
			
			// Material.valueOf needs the exact enum constant name, so item must already be in that
			// form; data is cast to short as the item's damage value, e.g. item WOOL, amount 5,
			// data 14 gives five WOOL with damage 14.
			ItemStack item = new ItemStack(Material.valueOf(material), amount, (short) data);
			// addItem returns the items that did not fit; that result is not used, so when the
			// inventory is full the overflow is not given.
			target.getInventory().addItem(item);
			
			// Send feedback
			
			chat.sendChatMessage(target, msg.getString("item-giver.target.message").replace("%clicker%", clicker.getName()).replace("%amount%", Integer.toString(amount)).replace("%item%", material.toLowerCase()));
			chat.sendChatMessage(clicker, msg.getString("item-giver.clicker.message").replace("%player%", target.getName()).replace("%amount%", Integer.toString(amount)).replace("%item%", material.toLowerCase()));
		}
		
		if(type.equalsIgnoreCase("INVENTORY")) {
			Player target = this.getServer().getPlayer(this.playerName);
			
			// A new 54-slot inventory titled with the target's name is made on each call,
			// replacing the field; it is a copy, so edits in it are not written back to the
			// target.
			targetInventory = Bukkit.createInventory(null, 54, ChatColor.DARK_GREEN + target.getName() + "'s Inventory");
			targetInventory.clear();
			
			// Layout: armour sits in slots 3, 4, 12 and 13, and the main contents start at slot
			// 18, so 36 content slots fill 18 to 53 exactly.
			int curSlot = 18;
			
			ItemStack[] content = target.getInventory().getContents();
			ItemStack helmet = target.getInventory().getHelmet();
			ItemStack chestplate = target.getInventory().getChestplate();
			ItemStack leggings = target.getInventory().getLeggings();
			ItemStack boots = target.getInventory().getBoots();
			
			targetInventory.setItem(3, helmet);
			targetInventory.setItem(4, chestplate);
			targetInventory.setItem(12, leggings);
			targetInventory.setItem(13, boots);
			
			for (ItemStack item : content) {
				
				targetInventory.setItem(curSlot, item);
				++curSlot;
				
			}
			
			clicker.openInventory(targetInventory);
		}
		
		if(type.equalsIgnoreCase("ENDER_CHEST")) {
			Player target = this.getServer().getPlayer(this.playerName);
			
			// Create inventory
			
			targetEnderchest = Bukkit.createInventory(null, 27, ChatColor.DARK_PURPLE + target.getName() + "'s Enderchest");
			targetEnderchest.clear();
			
			// The 27 ender chest slots are copied in order into a 27-slot view, slot for slot.
			int curSlot = 0;
			
			ItemStack[] content = target.getEnderChest().getContents();
			
			// Fill inventory with contents from target 
			
			for(ItemStack item : content) {
				
				targetEnderchest.setItem(curSlot, item);
				++curSlot;
			}
			clicker.openInventory(targetEnderchest);
		}
		
		if(type.equalsIgnoreCase("CRAFTING_TABLE")) {
			// The true argument forces the crafting window to open without a real crafting table
			// at that location.
			clicker.openWorkbench(clicker.getLocation(), true);
		}
		
		// Sets random mode, then spawns ten random fireworks at the target's location; a target
		// not found online is skipped without any message.
		if(type.equalsIgnoreCase("FIREWORKS_RANDOM_PLAYER")) {
			Player target = this.getServer().getPlayer(this.playerName);
			if(target != null) {
				randomFireworks = true;
				shootFireworks(target.getLocation(), 10);
			}
		}
		
		if(type.equalsIgnoreCase("FIREWORKS_RANDOM_ITEM")) {
			Player target = this.getServer().getPlayer(this.playerName);
			if(target != null) {
				randomFireworks = true;
				// Gives the target one random firework item from createFirework instead of
				// launching one.
				target.getInventory().addItem(createFirework());
			}
		}
		
		if(type.equalsIgnoreCase("ADMIN_STOCK")) {
			
			// Searches every button section of the admin stock configuration for one whose stock
			// value equals the pending stock, ignoring case; the first match gets a fresh
			// inventory built from its slots and title and opened. With no match nothing opens,
			// and since ADMIN_STOCK is excluded from closing below, the current menu stays open.
			Set<String> allChests = asm.getConfigurationSection("buttons").getKeys(false);
			
			for(String chest : allChests) {
				
				String chestStock = asm.getString("buttons." + chest + ".stock");
				
				if(stock.equalsIgnoreCase(chestStock)) {
					adminChest = Bukkit.createInventory(null, asm.getInt("buttons." + chest + ".slots"), ChatColor.translateAlternateColorCodes('&', asm.getString("buttons." + chest + ".title")));
					
					clicker.openInventory(adminChest);
					
					break;

				}
			}
			
		}
		
		// Types that open their own window must not have it closed straight after; FURNACE, ANVIL,
		// BREWING_STAND and ENCHANTMENT_TABLE are listed too, though no branch above handles them.
		if(type.equalsIgnoreCase("INVENTORY") == false && type.equalsIgnoreCase("ENDER_CHEST") == false && type.equalsIgnoreCase("PLAYER_INFO") == false && type.equalsIgnoreCase("CRAFTING_TABLE") == false && type.equalsIgnoreCase("FURNACE") == false && type.equalsIgnoreCase("ANVIL") == false && type.equalsIgnoreCase("BREWING_STAND") == false && type.equalsIgnoreCase("ENCHANTMENT_TABLE") == false && type.equalsIgnoreCase("ADMIN_STOCK") == false) {
			this.clicker.closeInventory();
		}
		
		// Clears the per-action state so the next menu flow starts fresh; withPlayerSelector,
		// withReasonSelector, withCustomMessage, message_target, message_clicker, stock and the
		// fireworks fields are not reset here and carry over.
		this.clicker = null;
		this.playerName = null;
		this.reason = null;
		this.time = 0;
		this.timeName = null;
		this.type = null;
		this.weather = null;
		this.weatherName = null;
		this.message = null;
		this.command = null;
		this.data = 0;
		this.amount = 0;
		this.item = null;
		this.skipPlayerSelector = false;
	}
	
	public void shootFireworks(Player player) {
	}
	
	public void randomColors() {
		
	}
	
	/**
	 * Builds a single firework item with damage value 1; an effect and power are only added in
	 * random mode, otherwise the item carries no effects.
	 */
	public ItemStack createFirework() {
		
		Random r = new Random();
		
		ItemStack firework = new ItemStack(Material.FIREWORK, 1, (short) 1);
		FireworkMeta fm = (FireworkMeta) firework.getItemMeta();
		
		if(randomFireworks) {
			// nextInt(17) + 1 yields 1 to 17, exactly the named cases in getRandomColor, so the
			// AQUA default is never reached from here.
			Color fwCol = getRandomColor(r.nextInt(17) + 1);
			Color fwFade1 = getRandomColor(r.nextInt(17) + 1);
			Color fwFade2 = getRandomColor(r.nextInt(17) + 1);
			
			// nextInt(5) + 1 yields 1 to 5; 1 falls through to the default BALL in getRandomType,
			// so all five types can occur, and power ranges from 1 to 5.
			Type fwType = getRandomType(r.nextInt(5) + 1);
			int fwPower = r.nextInt(5) + 1;
			FireworkEffect fe = FireworkEffect.builder().flicker(r.nextBoolean()).withColor(fwCol).withFade(fwFade1).withFade(fwFade2).with(fwType).trail(r.nextBoolean()).build();
			fm.addEffect(fe);
			
			fm.setPower(fwPower);
			
			firework.setItemMeta(fm);
			
		}
		return firework;
	}
	
	/**
	 * Spawns the given number of firework entities at the location, each with its own freshly
	 * built effect, using the configured fields or new random values depending on randomFireworks.
	 */
	public void shootFireworks(Location loc, int amount) {
		
		for(int h = 0; h < amount; h++) {
			
			Random r = new Random();

			Firework fw = loc.getWorld().spawn(loc, Firework.class);
			FireworkMeta fm = fw.getFireworkMeta();
			
			// Configured path: the base colour and two fades come from the colour fields, and the
			// extra-colour loop below is bounded by the amount field, not the amount parameter, so
			// fireworkColors needs at least that many entries.
			if(!randomFireworks) {
				Color fwCol = getColor(colorFireworks);
				Color fwFade1 = getColor(fadeOneFireworks);
				Color fwFade2 = getColor(fadeTwoFireworks);
				Type fwType = Type.valueOf(typeFireworks);
				
				FireworkEffect.Builder builder = FireworkEffect.builder().withColor(fwCol).withFade(fwFade1).withFade(fwFade2).with(fwType);
				for(int i = 0; i < this.amount; i++) {
					// Index 0 adds a second primary colour and every later index adds a fade, e.g.
					// amount 3 with [RED, BLUE, WHITE] gives primaries colorFireworks and RED, and
					// fades fadeOne, fadeTwo, BLUE and WHITE.
					if(i == 0) {
						builder.withColor(getColor(fireworkColors.get(i)));
					} else {
						builder.withFade(getColor(fireworkColors.get(i)));
					}
				}
				
				// The builder defaults flicker and trail to off, so they are only switched on
				// here, never explicitly off.
				if (flickerFireworks) {
					builder.flicker(true);
				}
				
				if (trailFireworks) {
					builder.trail(true);
				}
				
				FireworkEffect fe = builder.build();
				fm.addEffect(fe);
				// Power comes from powerFireworks unchanged.
				fm.setPower(powerFireworks);
				fw.setFireworkMeta(fm);
				
				
			} else {
					// Random path, same ranges as createFirework: colours 1 to 17, type 1 to 5,
					// power 1 to 5, with flicker and trail each a coin flip.
					Color fwCol = getRandomColor(r.nextInt(17) + 1);
					Color fwFade1 = getRandomColor(r.nextInt(17) + 1);
					Color fwFade2 = getRandomColor(r.nextInt(17) + 1);
					
					Type fwType = getRandomType(r.nextInt(5) + 1);
					int fwPower = r.nextInt(5) + 1;
					FireworkEffect fe = FireworkEffect.builder().flicker(r.nextBoolean()).withColor(fwCol).withFade(fwFade1).withFade(fwFade2).with(fwType).trail(r.nextBoolean()).build();
					fm.addEffect(fe);
					
					fm.setPower(fwPower);
						
					fw.setFireworkMeta(fm);
				
			}
		}
	}
	
	/**
	 * Maps a colour name to a Bukkit colour, ignoring case; any unknown name becomes AQUA, and a
	 * null name throws when it is upper-cased.
	 */
	public Color getColor(String col) {
		switch(col.toUpperCase()) {
		case "AQUA": return Color.AQUA;
		case "BLACK": return Color.BLACK;
		case "BLUE": return Color.BLUE;
		case "FUCHSIA": return Color.FUCHSIA;
		case "GRAY": return Color.GRAY;
		case "GREEN": return Color.GREEN;
		case "LIME": return Color.LIME;
		case "MAROON": return Color.MAROON;
		case "NAVY": return Color.NAVY;
		case "OLIVE": return Color.OLIVE;
		case "ORANGE": return Color.ORANGE;
		case "PURPLE": return Color.PURPLE;
		case "RED": return Color.RED;
		case "SILVER": return Color.SILVER;
		case "TEAL": return Color.TEAL;
		case "WHITE": return Color.WHITE;
		case "YELLOW": return Color.YELLOW;
		default: return Color.AQUA;
		}
	}
	
	/**
	 * Same seventeen colours and order as getColor, indexed from 1; values outside 1 to 17 give
	 * AQUA.
	 */
	public Color getRandomColor(int col) {
		switch(col) {
		case 1: return Color.AQUA;
		case 2: return Color.BLACK;
		case 3: return Color.BLUE;
		case 4: return Color.FUCHSIA;
		case 5: return Color.GRAY;
		case 6: return Color.GREEN;
		case 7: return Color.LIME;
		case 8: return Color.MAROON;
		case 9: return Color.NAVY;
		case 10: return Color.OLIVE;
		case 11: return Color.ORANGE;
		case 12: return Color.PURPLE;
		case 13: return Color.RED;
		case 14: return Color.SILVER;
		case 15: return Color.TEAL;
		case 16: return Color.WHITE;
		case 17: return Color.YELLOW;
		default: return Color.AQUA;
		}
	}
	
	/**
	 * 2 to 5 select the named types; 1 and any other value give BALL.
	 */
	public FireworkEffect.Type getRandomType(int t) {
		switch(t) {
		case 2: return Type.BALL_LARGE;
		case 3: return Type.BURST;
		case 4: return Type.CREEPER;
		case 5: return Type.STAR;
		default: return Type.BALL;
		}
	}
	
	/**
	 * For each file that does not exist yet, creates its parent folders and copies the bundled
	 * resource into it; existing files are never overwritten, so edited configurations survive
	 * restarts.
	 */
	private void firstRun() throws Exception {
		
		// Config
		
		if(!configFile.exists()){
			// Parent folders are created first because FileOutputStream cannot create missing
			// directories.
			configFile.getParentFile().mkdirs();
			copy(getResource("config.yml"), configFile);
		}
		
		// Yamls 
		
		if(!apFile.exists()){
			apFile.getParentFile().mkdirs();
			copy(getResource("admin_panel.yml"), apFile);
		}
		if(!psFile.exists()){
			psFile.getParentFile().mkdirs();
			copy(getResource("player_selector.yml"), psFile);
		}
		if(!rsFile.exists()){
			rsFile.getParentFile().mkdirs();
			copy(getResource("reason_selector.yml"), rsFile);
		}
		if(!banFile.exists()){
			banFile.getParentFile().mkdirs();
			copy(getResource("ban_menu.yml"), banFile);
		}
		if(!mmFile.exists()){
			mmFile.getParentFile().mkdirs();
			copy(getResource("mute_menu.yml"), mmFile);
		}
		if(!frzFile.exists()){
			frzFile.getParentFile().mkdirs();
			copy(getResource("freeze_menu.yml"), frzFile);
		}
		if(!tpFile.exists()){
			tpFile.getParentFile().mkdirs();
			copy(getResource("teleport_menu.yml"), tpFile);
		}
		if(!woFile.exists()){
			woFile.getParentFile().mkdirs();
			copy(getResource("world_options_menu.yml"), woFile);
		}
		if(!tsFile.exists()){
			tsFile.getParentFile().mkdirs();
			copy(getResource("time_selector.yml"), tsFile);
		}
		if(!wsFile.exists()){
			wsFile.getParentFile().mkdirs();
			copy(getResource("weather_selector.yml"), wsFile);
		}
		if(!bmFile.exists()){
			bmFile.getParentFile().mkdirs();
			copy(getResource("broadcast_menu.yml"), bmFile);
		}
		if(!pimFile.exists()){
			pimFile.getParentFile().mkdirs();
			copy(getResource("player_information_menu.yml"), pimFile);
		}
		if(!ccmFile.exists()){
			ccmFile.getParentFile().mkdirs();
			copy(getResource("custom_command_menu.yml"), ccmFile);
		}
		if(!igmFile.exists()){
			igmFile.getParentFile().mkdirs();
			copy(getResource("item_giver_menu.yml"), igmFile);
		}
		if(!asFile.exists()){
			asFile.getParentFile().mkdirs();
			copy(getResource("amount_selector.yml"), asFile);
		}
		if(!fwmFile.exists()){
			fwmFile.getParentFile().mkdirs();
			copy(getResource("fireworks_menu.yml"), fwmFile);
		}
		if(!fwcmFile.exists()){
			fwcmFile.getParentFile().mkdirs();
			copy(getResource("fireworks_completion_menu.yml"), fwcmFile);
		}
		if(!asmFile.exists()){
			asmFile.getParentFile().mkdirs();
			copy(getResource("admin_stock_menu.yml"), asmFile);
		}
		if(!bimFile.exists()){
			bimFile.getParentFile().mkdirs();
			copy(getResource("block_info_menu.yml"), bimFile);
		}
		if(!msgFile.exists()){
			msgFile.getParentFile().mkdirs();
			copy(getResource("messages.yml"), msgFile);
		}
		if(!invDataFile.exists()){
			invDataFile.getParentFile().mkdirs();
			copy(getResource("inventory_data.yml"), invDataFile);
		}
	}
	
	/**
	 * Copies in 1024-byte chunks until read reports the end of the stream. Exceptions are printed
	 * and not rethrown; if getResource found no resource the stream is null, so the output file is
	 * already created but stays empty.
	 */
	private void copy(InputStream in, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			while((len=in.read(buf))>0){
				out.write(buf,0,len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Writes every configuration back to its file in a fixed order; the first IOException stops
	 * the remaining saves and is printed.
	 */
	public void saveYamls() {
		try {
			config.save(configFile);
			ap.save(apFile);
			ps.save(psFile);
			rs.save(rsFile);
			ban.save(banFile);
			mm.save(mmFile);
			frz.save(frzFile);
			tp.save(tpFile);
			wo.save(woFile);
			ts.save(tsFile);
			ws.save(wsFile);
			bm.save(bmFile);
			pim.save(pimFile);
			ccm.save(ccmFile);
			igm.save(igmFile);
			as.save(asFile);
			fwm.save(fwmFile);
			fwcm.save(fwcmFile);
			asm.save(asmFile);
			bim.save(bimFile);
			msg.save(msgFile);
			invData.save(invDataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads every configuration in a fixed order inside one try; a failure on one file is printed
	 * and leaves that configuration and all later ones empty.
	 */
	public void loadYamls() {
		try {
			config.load(configFile);
			ap.load(apFile);
			ps.load(psFile);
			rs.load(rsFile);
			ban.load(banFile);
			mm.load(mmFile);
			frz.load(frzFile);
			tp.load(tpFile);
			wo.load(woFile);
			ts.load(tsFile);
			ws.load(wsFile);
			bm.load(bmFile);
			pim.load(pimFile);
			ccm.load(ccmFile);
			igm.load(igmFile);
			as.load(asFile);
			fwm.load(fwmFile);
			fwcm.load(fwcmFile);
			asm.load(asmFile);
			bim.load(bimFile);
			msg.load(msgFile);
			invData.load(invDataFile);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
