/*
 * Handles two player-only command families against the shared plugin instance. The panel commands
 * ("ap", "administrationpanel", "acp") record the sender and a skip flag on that instance and open
 * its admin inventory: with no argument it starts at the player selector, and with a name it skips
 * the selector. The info-tool commands ("infotool", "it", "info") build the tool item from config
 * and toggle it into or out of the sender's inventory. The result is recorded in
 * playersWithInfotool, which PlayerListener checks before reacting to tool clicks.
 */
package net.alletia.administrationpanel.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.alletia.administrationpanel.AdministrationPanel;
import net.alletia.administrationpanel.Chat;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AdminCommands implements CommandExecutor {

    /**
     * Static, so each construction overwrites the instance seen by every AdminCommands object.
     */
    public static AdministrationPanel main;

    public AdminCommands(AdministrationPanel instance) {
        main = instance;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        Chat chat = new Chat(main);

        // Console and other non-player senders get false, so Bukkit prints the command's usage
        // text; every player path returns true, including permission denials and extra arguments.
        if(!(sender instanceof Player)) {
            return false;
        }

        Player player = (Player) sender;

        if(cmd.getName().equalsIgnoreCase("ap") || cmd.getName().equalsIgnoreCase("administrationpanel")
                || cmd.getName().equalsIgnoreCase("acp")) {
            if(args.length == 0) {
                if(player.hasPermission("AdministrationPanel.use")) {
                    // The sender and a false skip flag are stored before opening, so the panel
                    // starts at the player selector for this player.
                    main.clicker = player;
                    main.skipPlayerSelector = false;
                    player.openInventory(main.adminPanel);
                }
            } else if(args.length == 1) {
                if(player.hasPermission("AdministrationPanel.use")) {
                    // The lookup may return null; the message then falls back to the typed
                    // argument, so "/ap Steve" with no Steve online puts "Steve" into %player%.
                    Player target = main.getServer().getPlayer(args[0]);
                    if(target != null && target.isOnline()) {
                        main.playerName = args[0];
                        main.skipPlayerSelector = true;
                        player.openInventory(main.adminPanel);
                    } else {
                        chat.sendChatMessage(player, main.msg
                                .getString("administration-panel.player-not-online.message")
                                .replace("%player%", target != null ? target.getName() : args[0]));
                    }
                }
            }
        } else if(cmd.getName().equalsIgnoreCase("infotool") || cmd.getName().equalsIgnoreCase("it")
                || cmd.getName().equalsIgnoreCase("info")) {
            if(args.length == 0) {
                if(player.hasPermission("AdministrationPanel.infotool.spawn")) {

                    // The item is rebuilt from config on each call so that it matches the one
                    // handed out earlier and contains/remove recognise it; Material.valueOf throws
                    // IllegalArgumentException when the configured name is no Material constant.
                    ItemStack item = new ItemStack(Material.valueOf(main.config.getString("infotool.item.item")), 1);
                    ItemMeta itemMeta = item.getItemMeta();

                    itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                            main.config.getString("infotool.item.title")));

                    List<String> itemLore = new ArrayList<>();
                    // Lore lines follow the key order of the config section, and each value has
                    // its & colour codes translated.
                    Set<String> lores = main.config.getConfigurationSection("infotool.item.lore").getKeys(false);
                    for(String lore : lores) {
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',
                                main.config.getString("infotool.item.lore." + lore)));
                    }

                    itemMeta.setLore(itemLore);
                    item.setItemMeta(itemMeta);

                    // This is a toggle: a matching stack is removed and the flag set to false,
                    // otherwise the item is given and the flag set to true, so a second run undoes
                    // the first.
                    if(player.getInventory().contains(item)) {
                        player.getInventory().remove(item);
                        main.playersWithInfotool.put(player, false);
                    } else {
                        // An empty hand gets the tool in the held slot so it is ready to use at
                        // once; otherwise addItem puts it in free space.
                        if(player.getInventory().getItemInHand().getType().equals(Material.AIR)) {
                            player.getInventory().setItem(player.getInventory().getHeldItemSlot(), item);
                        } else {
                            player.getInventory().addItem(item);
                        }
                        main.playersWithInfotool.put(player, true);
                    }
                }
            }
        }

        return true;
    }

}
