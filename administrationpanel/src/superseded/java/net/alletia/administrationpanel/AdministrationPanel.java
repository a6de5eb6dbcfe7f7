/*
 * Runs the plugin's admin panel: on enable it copies any missing default YAML files into the data
 * folder and loads them into one configuration per menu plus config and messages. It then builds
 * the menu inventories from those configurations, fills the action lists and state maps, and
 * registers the listeners and the "ap" command executor, each handed this instance. The order in
 * onEnable matters, because inventory titles and slot counts come from the loaded configurations.
 * Selection state lives in single public fields that finishActions reads, acts on and clears, so
 * only one pending action exists at a time.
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

import net.alletia.administrationpanel.commands.AdminCommands;
import net.alletia.administrationpanel.guis.AdminPanel;
import net.alletia.administrationpanel.guis.BanMenu;
import net.alletia.administrationpanel.guis.BroadcastMenu;
import net.alletia.administrationpanel.guis.FreezeMenu;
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
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main Class of AdministrationPanel
 * 
 * @extends JavaPlugin
 *
 */
public class AdministrationPanel extends JavaPlugin {
    
    public static AdministrationPanel plugin;
    
    // Files
    public File configFile;
    /**
     * Each File here pairs with the FileConfiguration of the same prefix below.
     * createConfigurations sets the path, firstRun fills it if it is absent, and loadYamls and
     * saveYamls read and write it.
     */
    public File apFile;
    public File psFile;
    public File rsFile;
    public File banFile;
    public File mmFile;
    public File frzFile;
    public File tpFile;
    public File woFile;
    public File tsFile;
    public File wsFile;
    public File bmFile;
    public File pimFile;
    public File msgFile;
    
    // Configurations
    public FileConfiguration config;
    /**
     * Each is loaded from its matching file. createInventories reads a "title" from each and a
     * "slots" count from some, and guiConfigs maps an inventory title back to its configuration.
     */
    public FileConfiguration ap;
    public FileConfiguration ps;
    public FileConfiguration rs;
    public FileConfiguration ban;
    public FileConfiguration mm;
    public FileConfiguration frz;
    public FileConfiguration tp;
    public FileConfiguration wo;
    public FileConfiguration ts;
    public FileConfiguration ws;
    public FileConfiguration bm;
    public FileConfiguration pim;

    /**
     * Message templates whose placeholders %reason%, %target%, %clicker%, %name%, %world% and
     * %ticks% are replaced in finishActions before sending.
     */
    public FileConfiguration msg;
    
    // Inventories
    public Inventory adminPanel;
    /**
     * Each inventory is created once in createInventories with a null holder, and its translated
     * title is its key in guiConfigs.
     */
    public Inventory playerSelector;
    public Inventory reasonSelector;
    public Inventory banMenu;
    public Inventory muteMenu;
    public Inventory freezeMenu;
    public Inventory teleportMenu;
    public Inventory worldOptionsMenu;
    public Inventory timeSelector;
    public Inventory weatherSelector;
    public Inventory broadcastMenu;
    public Inventory playerInformationMenu;
    
    // Variables
    public Player clicker;
    /**
     * Either a player name looked up with getPlayer, or the marker $EVERYONE$ (matched in any
     * case), which makes the kick, ban, mute, unmute, freeze, unfreeze and teleport-to-me branches
     * act on every online player.
     */
    public String playerName;
    /**
     * Action key such as KICK_PLAYER, compared case-insensitively in finishActions.
     * registerFunctions sets it to the empty string, and finishActions sets it to null when done.
     */
    public String type;
    public String reason;
    /**
     * World time in ticks, passed to setTime or setPlayerTime and reset to 0 after each action.
     */
    public long time;
    /**
     * Matched in any case against STORM, THUNDER and SUN. Any other value changes no weather, but
     * the clicker still gets the weather message.
     */
    public String weather;
    public String timeName;
    public String weatherName;
    public String message;
    
    // Lists and Maps
    public HashMap<String, FileConfiguration> guiConfigs;
    /**
     * Action keys that open the player, reason or time selector or show an "everyone" button; they
     * are filled by registerFunctions, which runs before the listeners are registered.
     */
    public List<String> functionsWithPlayerSelector;
    public List<String> functionsWithReasonSelector;
    public List<String> functionsWithTimeSelector;
    public List<String> functionsWithEveryoneOption;
    
    /**
     * Keyed by player name. An unmute stores false instead of removing the entry, so a lookup has
     * to check the value and not just whether the key is present.
     */
    public HashMap<String, Boolean> mutedPlayers;
    /**
     * Same scheme as mutedPlayers: true after a freeze, false after an unfreeze, keyed by name.
     */
    public HashMap<String, Boolean> frozenPlayers;
    public HashMap<String, String> ghostPlayers;
    
    /**
     * The five steps run in this order: configurations, inventories, functions, listeners, then
     * the command, so that each step finds what the one before it set up.
     */
    public void onEnable() {
        
        PluginDescriptionFile pdf = this.getDescription();
        Chat c = new Chat(this);
        
        // Must come before createInventories, which calls getString("title") and getInt("slots")
        // on the loaded configurations.
        createConfigurations();
        createInventories();
        // Builds new lists and maps, so calling it again would drop every recorded mute and
        // freeze.
        registerFunctions();
        registerEvents();
        registerCommands();
        
        // Name and version come from the plugin description, and the leading &c is a '&' color
        // code for the console line.
        c.sendConsoleMessage("&c" + pdf.getName() + " v" + pdf.getVersion() + " has been enabled!");
    }
    
    public void onDisable() {
        
        PluginDescriptionFile pdf = this.getDescription();
        Chat c = new Chat(this);
        
        c.sendConsoleMessage("&c" + pdf.getName() + " v" + pdf.getVersion() + " has been disabled!");
    }
    
    public void registerCommands() {
        // Looks up the "ap" command declared in the plugin description and routes it to
        // AdminCommands.
        getCommand("ap").setExecutor(new AdminCommands(this));
    }
    
    public void registerEvents() {
        
        // Every GUI class gets this instance, which gives it the shared inventories,
        // configurations and selection fields.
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
    }
    
    /**
     * Files and Yaml Configurations
     */
    public void createConfigurations() {
        
        // config.yml and messages.yml sit directly in the data folder, while each GUI file goes
        // into a GUIs subfolder. For example, the folder plus separator plus "GUIs" plus
        // separator, joined with "admin_panel.yml", gives the file path that apFile holds.
        configFile = new File(getDataFolder(), "config.yml");
        apFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "admin_panel.yml");
        psFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "player_selector.yml");
        rsFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "reason_selector.yml");
        banFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "ban_menu.yml");
        mmFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "mute_menu.yml");
        frzFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "freeze_menu.yml");
        tpFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "teleport_menu.yml");
        woFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "world_options_menu.yml");
        tsFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "time_selector.yml");
        // The file on disk is named weather_Selector.yml while firstRun copies the resource
        // weather_selector.yml; the two names need not match, because copy writes to wsFile.
        wsFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "weather_Selector.yml");
        bmFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "broadcast_menu.yml");
        pimFile = new File(getDataFolder() + File.separator + "GUIs" + File.separator, "player_information_menu.yml");
        msgFile = new File(getDataFolder(), "messages.yml");
        
        // A failure while copying defaults is printed and startup continues; loadYamls then reads
        // whichever files exist.
        try {
            firstRun();
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        // Each configuration starts empty so that load fills it only with the file's contents.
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
        
        msg = new YamlConfiguration();
        
        loadYamls();
    }
    
    /**
     * Create Inventories
     */
    public void createInventories() {
        
        // Keys are inventory titles after '&' codes are translated, so the listeners can find a
        // menu's configuration from the title of the inventory that was clicked.
        guiConfigs = new HashMap<String, FileConfiguration>();
        
        // The slot count comes from the YAML; Bukkit accepts only a multiple of 9 here, so a value
        // like 27 gives three rows.
        adminPanel = Bukkit.createInventory(null, ap.getInt("slots"), ChatColor.translateAlternateColorCodes('&', ap.getString("title")));
        // The player selector is fixed at 54 slots (six rows), whatever its file says; the ban,
        // mute, freeze, teleport and world options menus below are fixed at 9 (one row).
        playerSelector = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', ps.getString("title")));
        reasonSelector = Bukkit.createInventory(null, rs.getInt("slots"), ChatColor.translateAlternateColorCodes('&', rs.getString("title")));
        banMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', ban.getString("title")));
        muteMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', mm.getString("title")));
        freezeMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', frz.getString("title")));
        teleportMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', tp.getString("title")));
        worldOptionsMenu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', wo.getString("title")));
        timeSelector = Bukkit.createInventory(null, ts.getInt("slots"), ChatColor.translateAlternateColorCodes('&', ts.getString("title")));
        weatherSelector = Bukkit.createInventory(null, ws.getInt("slots"), ChatColor.translateAlternateColorCodes('&', ws.getString("title")));
        broadcastMenu = Bukkit.createInventory(null, bm.getInt("slots"), ChatColor.translateAlternateColorCodes('&', bm.getString("title")));
        playerInformationMenu = Bukkit.createInventory(null, pim.getInt("slots"), ChatColor.translateAlternateColorCodes('&', pim.getString("title")));
        
        // getName returns the inventory title in this Bukkit API. Two menus with the same title
        // would share one key, and the later put wins, so titles need to differ.
        guiConfigs.put(adminPanel.getName(), ap);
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
    }
    
    /**
     * register plugin functions
     */
    public void registerFunctions() {
        
        // Lists and Maps
        functionsWithPlayerSelector = new ArrayList<String>();
        // These lists only hold action keys and carry no order meaning; callers test membership
        // with the key that type holds.
        functionsWithReasonSelector = new ArrayList<String>();
        functionsWithTimeSelector = new ArrayList<String>();
        functionsWithEveryoneOption = new ArrayList<String>();
        
        // Created empty here, so mute and freeze flags last only until the next enable.
        mutedPlayers = new HashMap<String, Boolean>();
        frozenPlayers = new HashMap<String, Boolean>();

        ghostPlayers = new HashMap<String, String>();
        
        // Actions
        type = "";

        /**
         * Player Selector
         */
        functionsWithPlayerSelector.add("KICK_PLAYER");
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
        
        /**
         * Reason Selector
         */
        functionsWithReasonSelector.add("KICK_PLAYER");
        // The unmute and unfreeze keys are absent from this list, matching finishActions, which
        // reads no reason for those two actions.
        functionsWithReasonSelector.add("BAN_PLAYER_TEMP");
        functionsWithReasonSelector.add("BAN_PLAYER_PERM");
        functionsWithReasonSelector.add("MUTE_PLAYER_MUTE");
        functionsWithReasonSelector.add("FREEZE_PLAYER_FREEZE");
        
        /**
         * Time Selector
         */
        functionsWithTimeSelector.add("WORLD_OPTIONS_TIME");
        // The weather action is listed with the time actions, so it opens the time selector's menu
        // path as well.
        functionsWithTimeSelector.add("WORLD_OPTIONS_PLAYER_TIME");
        functionsWithTimeSelector.add("WORLD_OPTIONS_WEATHER");
        
        /**
         * "Everyone"-Button
         */
        functionsWithEveryoneOption.add("KICK_PLAYER");
        // Only these keys get the everyone button, which is what lets playerName become $EVERYONE$
        // for them.
        functionsWithEveryoneOption.add("BAN_PLAYER_PERM");
        functionsWithEveryoneOption.add("MUTE_PLAYER_MUTE");
        functionsWithEveryoneOption.add("MUTE_PLAYER_UNMUTE");
        functionsWithEveryoneOption.add("FREEZE_PLAYER_FREEZE");
        functionsWithEveryoneOption.add("FREEZE_PLAYER_UNFREEZE");
        functionsWithEveryoneOption.add("TELEPORT_PLAYER_TO_ME");
    }
    
    /**
     * Runs the selected action and resets the selection state
     */
    public void finishActions() {
        
        // The local type copy shadows the field. The branches below are separate ifs, but since
        // the keys differ at most one of them matches.
        Chat c = new Chat(this);
        String type = this.type;
        
        /**
         * Kick Player
         */
        if(type.equalsIgnoreCase("KICK_PLAYER")) {
        
            // With type KICK_PLAYER, playerName "$everyone$" and reason "Spam", this branch kicks
            // every online player without the kick bypass, with %reason% replaced by "Spam".
            if(playerName.equalsIgnoreCase("$EVERYONE$")) {
            
                // In this Bukkit API getOnlinePlayers returns an array, and the clicker is in it
                // too, so the clicker is also affected unless it holds the bypass permission.
                Player[] players = getServer().getOnlinePlayers();
                String reason = this.reason;
            
                for(Player target : players) {
                
                	if(!target.hasPermission("AdministrationPanel.bypass.kick")) {
                		
                		// %reason% is substituted first and the '&' codes are translated
                		// afterwards, so color codes typed inside a reason are translated as well.
                		target.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg.getString("kick-player.target.message").replace("%reason%", reason)));
                	}
                }
            
                // For the everyone case, %target% becomes the everyone button's title from the
                // player selector file, with its colors stripped.
                c.sendChatMessage(clicker, msg.getString("kick-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
                
            } else {
                
                Player target = getServer().getPlayer(playerName);
                String reason = this.reason;
                
                // If the single target holds the bypass permission nothing happens, and the
                // clicker gets no message either.
                if(!target.hasPermission("AdministrationPanel.bypass.kick")) {
                	
	                target.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg.getString("kick-player.target.message").replace("%reason%", reason)));
	            
	                c.sendChatMessage(clicker, msg.getString("kick-player.clicker.message").replace("%target%", target.getName()));
                }
            }
        }
        
        /**
         * Ban Player -> Permanently
         */
        if(type.equalsIgnoreCase("BAN_PLAYER_PERM")) {
            
            if(playerName.equalsIgnoreCase("$EVERYONE$")) {
                
                Player[] players = getServer().getOnlinePlayers();
                String reason = this.reason;
                
                for(Player target : players) {
                    
                	if(!target.hasPermission("AdministrationPanel.bypass.ban")) {
                		
	                    target.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg.getString("ban-player.target.message").replace("%reason%", reason)));
	                    // The player is kicked with the ban message first and then flagged as
	                    // banned, so the ban stays on record after the kick.
	                    target.setBanned(true);
                    }
                }
                
                c.sendChatMessage(clicker, msg.getString("ban-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
                
            } else {
                
                Player target = getServer().getPlayer(playerName);
                String reason = this.reason;
                
                if(!target.hasPermission("AdministrationPanel.bypass.ban")) {
                	
	                target.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg.getString("ban-player.target.message").replace("%reason%", reason)));
	                target.setBanned(true);
	                
	                c.sendChatMessage(clicker, msg.getString("ban-player.clicker.message").replace("%target%", target.getName()));
                }
            }
        }
        
        /**
         * Mute Player
         */
        if(type.equalsIgnoreCase("MUTE_PLAYER_MUTE")) {
            
            if(playerName.equalsIgnoreCase("$EVERYONE$")) {
                
                Player[] players = getServer().getOnlinePlayers();
                String reason = this.reason;
                
                for(Player target : players) {
                	
                	if(!target.hasPermission("AdministrationPanel.bypass.mute")) {
                		
                		// Muting only records true in mutedPlayers and tells the target; whatever
                		// blocks chat has to read this map.
                		mutedPlayers.put(target.getName(), true);
                		
	                    c.sendChatMessage(target, msg.getString("mute-player.target.message").replace("%reason%", reason));
                    }
                }
                
                c.sendChatMessage(clicker, msg.getString("mute-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
                
            } else {
                
                Player target = getServer().getPlayer(playerName);
                String reason = this.reason;
                
                if(!target.hasPermission("AdministrationPanel.bypass.mute")) {
                	
	                mutedPlayers.put(target.getName(), true);
	                c.sendChatMessage(target, msg.getString("mute-player.target.message").replace("%reason%", reason));
	                
	                c.sendChatMessage(clicker, msg.getString("mute-player.clicker.message").replace("%target%", target.getName()));
                }
            }
        }
        
        /**
         * Unmute Player
         */
        if(type.equalsIgnoreCase("MUTE_PLAYER_UNMUTE")) {
            
            if(playerName.equalsIgnoreCase("$EVERYONE$")) {
                
                Player[] players = getServer().getOnlinePlayers();
                
                for(Player target : players) {
                    
                    // No bypass check here: every online player gets false and the unmute message,
                    // including players who were never muted.
                    mutedPlayers.put(target.getName(), false);
                    
                    c.sendChatMessage(target, msg.getString("unmute-player.target.message"));
                }
                
                c.sendChatMessage(clicker, msg.getString("unmute-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
                
            } else {
                
                Player target = getServer().getPlayer(playerName);
                
                mutedPlayers.put(target.getName(), false);
                c.sendChatMessage(target, msg.getString("unmute-player.target.message"));
                
                c.sendChatMessage(clicker, msg.getString("unmute-player.clicker.message").replace("%target%", target.getName()));
            }
        }
        
        /**
         * Freeze Player
         */
        if(type.equalsIgnoreCase("FREEZE_PLAYER_FREEZE")) {
            
            if(playerName.equalsIgnoreCase("$EVERYONE$")) {
                
                Player[] players = getServer().getOnlinePlayers();
                String reason = this.reason;
                
                for(Player target : players) {
                	
                	if(!target.hasPermission("AdministrationPanel.bypass.freeze")) {
                		
                		// As with mutes, the freeze is only a true entry in frozenPlayers plus a
                		// message to the target.
                		frozenPlayers.put(target.getName(), true);
	                    c.sendChatMessage(target, msg.getString("freeze-player.target.message").replace("%reason%", reason));
                    }
                }
                
                c.sendChatMessage(clicker, msg.getString("freeze-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
            
            } else {
            
                Player target = getServer().getPlayer(playerName);
                String reason = this.reason;
            
                if(!target.hasPermission("AdministrationPanel.bypass.freeze")) {
                	
                	frozenPlayers.put(target.getName(), true);
                	c.sendChatMessage(target, msg.getString("freeze-player.target.message").replace("%reason%", reason));
                
                	c.sendChatMessage(clicker, msg.getString("freeze-player.clicker.message").replace("%target%", target.getName()));
                }
            }
        }
        
        /**
         * Unfreeze Player
         */
        if(type.equalsIgnoreCase("FREEZE_PLAYER_UNFREEZE")) {
            
            if(playerName.equalsIgnoreCase("$EVERYONE$")) {
                
                Player[] players = getServer().getOnlinePlayers();
                
                for(Player target : players) {
                    
                    // Every online player is set to false and told, whether or not they were
                    // frozen.
                    frozenPlayers.put(target.getName(), false);
                    
                    c.sendChatMessage(target, msg.getString("unfreeze-player.target.message"));
                }
                
                c.sendChatMessage(clicker, msg.getString("unfreeze-player.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
            
            } else {
            
                Player target = getServer().getPlayer(playerName);
                
                frozenPlayers.put(target.getName(), false);
                c.sendChatMessage(target, msg.getString("unfreeze-player.target.message"));
            
                c.sendChatMessage(clicker, msg.getString("unfreeze-player.clicker.message").replace("%target%", target.getName()));
            }
        }
        
        /**
         * Teleport Target -> Clicker
         */
        if(type.equalsIgnoreCase("TELEPORT_PLAYER_TO_ME")) {
            
            if(playerName.equalsIgnoreCase("$EVERYONE$")) {
                
                Player[] players = getServer().getOnlinePlayers();
                
                for(Player target : players) {
                    
                    // No bypass check; each online player, the clicker included, is moved to the
                    // clicker's location and told the clicker's name through %clicker%.
                    target.teleport(clicker);
                    
                    c.sendChatMessage(target, msg.getString("teleport.target-to-clicker.target.message").replace("%clicker%", clicker.getName()));
                }
                
                c.sendChatMessage(clicker, msg.getString("teleport.target-to-clicker.clicker.message").replace("%target%", ChatColor.stripColor(ps.getString("buttons.everyone.title"))));
            
            } else {
            
                Player target = getServer().getPlayer(playerName);
            
                target.teleport(clicker);
            
                c.sendChatMessage(target, msg.getString("teleport.target-to-clicker.target.message").replace("%clicker%", clicker.getName()));
                c.sendChatMessage(clicker, msg.getString("teleport.target-to-clicker.clicker.message").replace("%target%", target.getName()));
            }
        }
        
        /**
         * Teleport Clicker -> Target
         */
        if(type.equalsIgnoreCase("TELEPORT_ME_TO_PLAYER")) {
            
            Player target = getServer().getPlayer(playerName);
            
            // Only the clicker moves, and only the clicker gets a message.
            clicker.teleport(target);
            
            c.sendChatMessage(clicker, msg.getString("teleport.clicker-to-target.clicker.message").replace("%target%", target.getName()));
        }
        
        /**
         * Change World Time
         */
        if(type.equalsIgnoreCase("WORLD_OPTIONS_TIME")) {
            
            // The time change applies to the world the clicker is standing in, not to any selected
            // player's world.
            World world = clicker.getWorld();
            long time = this.time;
            String name = timeName;
            
            world.setTime(time);
            
            // %name% is the selected time's display name and %ticks% the raw tick value, so a time
            // of 6000 with the name "Noon" fills the message with "Noon" and "6000".
            c.sendChatMessage(clicker, msg.getString("world-options.change-time.clicker.message").replace("%name%", name).replace("%world%", world.getName()).replace("%ticks%", Long.toString(time)));
        }
        
        /**
         * Player Time
         */
        if(type.equalsIgnoreCase("WORLD_OPTIONS_PLAYER_TIME")) {
            
            String playerName = this.playerName;
            
            Player target = getServer().getPlayer(playerName);
            // The world named in the messages is the target's world, which can differ from the
            // clicker's.
            World world = target.getWorld();
            
            long time = this.time;
            String name = timeName;
            
            // The config flag is Bukkit's relative argument: true treats time as an offset that
            // keeps moving with the world clock, false fixes the player's clock at that time.
            target.setPlayerTime(time, config.getBoolean("world-options.player-time.time-loop"));
            
            c.sendChatMessage(clicker, msg.getString("world-options.change-player-time.clicker.message").replace("%target%", target.getName()).replace("%name%", name).replace("%world%", world.getName()).replace("%ticks%", Long.toString(time)));
            c.sendChatMessage(target, msg.getString("world-options.change-player-time.target.message").replace("%name%", name).replace("%world%", world.getName()).replace("%ticks%", Long.toString(time)));
        }
        
        /**
         * Change World Weather
         */
        if(type.equalsIgnoreCase("WORLD_OPTIONS_WEATHER")) {
            
            Player player = clicker;
            World world = player.getWorld();
            String name = weatherName;
            String weather = this.weather;
            
            // STORM means rain without thunder and THUNDER sets both flags; each lasts 6000 ticks.
            // SUN clears both flags and sets no duration.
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
            
            c.sendChatMessage(clicker, msg.getString("world-options.change-weather.clicker.message").replace("%name%", name).replace("%world%", world.getName()));
        }
        
        /**
         * Broadcast
         */
        if(type.equalsIgnoreCase("BROADCAST")) {
            
            String message = this.message;
            
            // The message is passed on as it is, with no placeholder substitution here.
            c.sendBroadcastMessage(message);
        }
        
        // The clicker's inventory is closed before clicker is nulled, because this line needs it.
        // The reset runs after every call, even when type matched no branch.
        clicker.closeInventory();
        clicker = null;
        playerName = null;
        reason = null;
        time = 0;
        timeName = null;
        // Uses this.type because the local variable named type shadows the field here.
        this.type = null;
        weather = null;
        weatherName = null;
        message = null;
    }
    
    /**
     * @param InputStream in
     * @param File file
     */
    private void copy(InputStream in, File file) {
        
        // Streams the resource into the file. Exceptions are printed and not rethrown, so firstRun
        // goes on to the next file.
        try {
            
            OutputStream out = new FileOutputStream(file);
            
            byte[] buf = new byte[1024];
            int len;
            
            // read returns -1 at end of stream, which ends the loop; each pass writes only the len
            // bytes actually read into the 1024-byte buffer.
            while((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            
            out.close();
            in.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Save all YAML Files
     */
    public void saveYamls() {
        
        // All saves share one try block, so an IOException from one save skips every save after
        // it.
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
            
            msg.save(msgFile);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load all YAML Files
     */
    public void loadYamls() {
        
        // All loads share one try block, so the first failing load leaves that configuration and
        // every later one empty.
        try{
            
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
            
            msg.load(msgFile);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy Default Resources if they don't exist
     */
    private void firstRun() throws Exception {
        
        // Copies a default only when the file is missing, so edited files survive restarts. mkdirs
        // creates the data folder and the GUIs subfolder as needed.
        if(!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            copy(getResource("config.yml"), configFile);
        }
        if(!apFile.exists()) {
            apFile.getParentFile().mkdirs();
            copy(getResource("admin_panel.yml"), apFile);
        }
        if(!psFile.exists()) {
            psFile.getParentFile().mkdirs();
            copy(getResource("player_selector.yml"), psFile);
        }
        if(!rsFile.exists()) {
            rsFile.getParentFile().mkdirs();
            copy(getResource("reason_selector.yml"), rsFile);
        }
        if(!banFile.exists()) {
            banFile.getParentFile().mkdirs();
            copy(getResource("ban_menu.yml"), banFile);
        }
        if(!mmFile.exists()) {
            mmFile.getParentFile().mkdirs();
            copy(getResource("mute_menu.yml"), mmFile);
        }
        if(!frzFile.exists()) {
            frzFile.getParentFile().mkdirs();
            copy(getResource("freeze_menu.yml"), frzFile);
        }
        if(!tpFile.exists()) {
            tpFile.getParentFile().mkdirs();
            copy(getResource("teleport_menu.yml"), tpFile);
        }
        if(!woFile.exists()) {
            woFile.getParentFile().mkdirs();
            copy(getResource("world_options_menu.yml"), woFile);
        }
        if(!tsFile.exists()) {
            tsFile.getParentFile().mkdirs();
            copy(getResource("time_selector.yml"), tsFile);
        }
        if(!wsFile.exists()) {
            wsFile.getParentFile().mkdirs();
            copy(getResource("weather_selector.yml"), wsFile);
        }
        if(!bmFile.exists()) {
            bmFile.getParentFile().mkdirs();
            copy(getResource("broadcast_menu.yml"), bmFile);
        }
        if(!pimFile.exists()) {
            pimFile.getParentFile().mkdirs();
            copy(getResource("player_information_menu.yml"), pimFile);
        }
        
        if(!msgFile.exists()) {
            msgFile.getParentFile().mkdirs();
            copy(getResource("messages.yml"), msgFile);
        }
    }
}
