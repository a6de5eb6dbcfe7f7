/*
 * Reacts to player events using maps and fields on the shared plugin instance. mutedPlayers and
 * frozenPlayers, keyed by player name, gate chat and movement. playersWithInfotool, keyed by
 * Player, is seeded on join and pruned on quit, and ghostPlayers is seeded on join. Clicks made
 * while holding the info-tool material are filtered by three config keys (infotool.item.target,
 * activate-by-state and player-state). A match leads to showBlockInfo or showPlayerInfo, which
 * write the selection into the plugin's shared fields and open the matching menu. Clicks inside
 * inventories titled like the viewed inventory or ender chest are cancelled, and a holder of the
 * tool material without the use permission loses it.
 */
package net.alletia.administrationpanel.listeners;

import net.alletia.administrationpanel.AdministrationPanel;
import net.alletia.administrationpanel.Chat;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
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
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerListener implements Listener {

    /**
     * Static, so every PlayerListener shares whichever instance was passed to the last
     * constructor.
     */
    public static AdministrationPanel main;

    public PlayerListener(AdministrationPanel instance) {
        main = instance;
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {

        Player player = event.getPlayer();

        // Only a name mapped to true cancels the message; a missing or false entry lets chat
        // through. This handler can run off the main thread, so the map is read from the chat
        // thread.
        if (main.mutedPlayers.containsKey(player.getName())) {
            if (main.mutedPlayers.get(player.getName())) {
                event.setCancelled(true);
            }
        }

    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {

        Player player = event.getPlayer();

        // The freeze state is reapplied on every move, not once, so the zero speeds and jump
        // effect are restored each time the player tries to move. A false entry restores 0.2 walk
        // speed and 0.1 fly speed, the Bukkit defaults, and removes the jump effect. A missing
        // entry leaves the player untouched.
        if (main.frozenPlayers.containsKey(player.getName())) {

            if (main.frozenPlayers.get(player.getName())) {
                player.setWalkSpeed(0F);
                player.setFlySpeed(0F);
                // A duration of Integer.MAX_VALUE ticks keeps the effect from running out while
                // the player stays frozen.
                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, -5));
            } else {
                player.setWalkSpeed(0.2F);
                player.setFlySpeed(0.1F);
                player.removePotionEffect(PotionEffectType.JUMP);
            }

        }

    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Only missing entries are seeded, so an entry that survived quit keeps its value. New
        // names start as "VISIBLE" in ghostPlayers.
        if(!main.playersWithInfotool.containsKey(player)) {
            main.playersWithInfotool.put(player, false);
        }
        if(!main.ghostPlayers.containsKey(player.getName())) {
            main.ghostPlayers.put(player.getName(), "VISIBLE");
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Only entries holding false are dropped; a player who quits with the tool active keeps a
        // true entry in the map.
        if(main.playersWithInfotool.containsKey(player) && !main.playersWithInfotool.get(player)) {
            main.playersWithInfotool.remove(player);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {

        Inventory inventory = event.getInventory();

        // Titles are compared case-insensitively, so any inventory whose title equals either one
        // is locked, not just those two objects. Cancelling stops items from being taken from or
        // moved within the viewed copies.
        if(inventory.getName().equalsIgnoreCase(main.targetInventory.getName())
                || inventory.getName().equalsIgnoreCase(main.targetEnderchest.getName())) {

            event.setCancelled(true);

        }

    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {

        Chat chat = new Chat(main);

        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();

        // Material.getMaterial returns null for an unknown name, so the equals test is then false
        // and the handler does nothing.
        if(item.getType().equals(Material.getMaterial(main.config.getString("infotool.item.item")))) {

            // chat.sendBroadcastMessage("Item works!");

            if(main.playersWithInfotool.containsKey(player) && main.playersWithInfotool.get(player)
                    && player.hasPermission("AdministrationPanel.infotool.use")) {

                // Uses the clicked block when there is one; otherwise it uses the first non-air
                // block in the player's line of sight within 100 blocks, since a null transparent
                // set means only air is looked through.
                Block block = event.getClickedBlock() != null ? event.getClickedBlock() : player.getTargetBlock(null, 100);

                // Each config key holds one value, so at most one target branch, one activation
                // branch and one player-state branch match, and each event opens the menu at most
                // once. Example: target AIR, activate-by-state CLICK_RIGHT, player-state SNEAK. A
                // sneaking right-click at the sky gives RIGHT_CLICK_AIR, takes the block from line
                // of sight and calls showBlockInfo. The same click while standing does nothing,
                // and a right-click on a block (RIGHT_CLICK_BLOCK) matches no branch.
                if(main.config.getString("infotool.item.target").equalsIgnoreCase("AIR")) {
                    if(main.config.getString("infotool.item.activate-by-state").equalsIgnoreCase("CLICK_LEFT")
                            && event.getAction() == Action.LEFT_CLICK_AIR) {

                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE") && !player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK") && player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        // Both arms of this player-state BOTH check make the same call, so
                        // sneaking doesn't matter here; the same holds in every BOTH check below.
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                            if(player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            } else if(!player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            }
                        }

                    }
                    if(main.config.getString("infotool.item.activate-by-state").equalsIgnoreCase("CLICK_RIGHT")
                            && event.getAction() == Action.RIGHT_CLICK_AIR) {

                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE") && !player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK") && player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                            if(player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            } else if(!player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            }
                        }

                    }
                    if(main.config.getString("infotool.item.activate-by-state").equalsIgnoreCase("BOTH")
                            && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_AIR)) {

                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE") && !player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK") && player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                            if(player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            } else if(!player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            }
                        }

                    }
                }
                // The BLOCK target reads event.getClickedBlock() directly; it is non-null for the
                // *_CLICK_BLOCK actions, which are the only ones these branches accept.
                if(main.config.getString("infotool.item.target").equalsIgnoreCase("BLOCK")) {
                    if(main.config.getString("infotool.item.activate-by-state").equalsIgnoreCase("CLICK_LEFT")
                            && event.getAction() == Action.LEFT_CLICK_BLOCK) {

                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE") && !player.isSneaking()) {
                            showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK") && player.isSneaking()) {
                            showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                            if(player.isSneaking()) {
                                showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                            } else if(!player.isSneaking()) {
                                showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                            }
                        }

                    }
                    if(main.config.getString("infotool.item.activate-by-state").equalsIgnoreCase("CLICK_RIGHT")
                            && event.getAction() == Action.RIGHT_CLICK_BLOCK) {

                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE") && !player.isSneaking()) {
                            showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK") && player.isSneaking()) {
                            showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                            if(player.isSneaking()) {
                                showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                            } else if(!player.isSneaking()) {
                                showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                            }
                        }

                    }
                    if(main.config.getString("infotool.item.activate-by-state").equalsIgnoreCase("BOTH")
                            && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_BLOCK)) {

                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE") && !player.isSneaking()) {
                            showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK") && player.isSneaking()) {
                            showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                            if(player.isSneaking()) {
                                showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                            } else if(!player.isSneaking()) {
                                showBlockInfo(player, event.getClickedBlock().getType(), event.getClickedBlock());
                            }
                        }

                    }
                }
                // The BOTH target accepts air and block clicks alike and uses the block chosen
                // above, which is the clicked block for block clicks and the line-of-sight block
                // for air clicks.
                if(main.config.getString("infotool.item.target").equalsIgnoreCase("BOTH")) {
                    if(main.config.getString("infotool.item.activate-by-state").equalsIgnoreCase("CLICK_LEFT") &&
                            (event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_AIR)) {

                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE") && !player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK") && player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                            if(player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            } else if(!player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            }
                        }

                    }
                    if(main.config.getString("infotool.item.activate-by-state").equalsIgnoreCase("CLICK_RIGHT")
                            && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR)) {

                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE") && !player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK") && player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                            if(player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            } else if(!player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            }
                        }

                    }
                    // All four click actions are accepted; PHYSICAL interactions such as stepping
                    // on a pressure plate never match any branch.
                    if(main.config.getString("infotool.item.activate-by-state").equalsIgnoreCase("BOTH")
                            && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_BLOCK
                            || event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_AIR)) {

                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE") && !player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK") && player.isSneaking()) {
                            showBlockInfo(player, block.getType(), block);
                        }
                        if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                            if(player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            } else if(!player.isSneaking()) {
                                showBlockInfo(player, block.getType(), block);
                            }
                        }

                    }
                }
            } else if(!player.hasPermission("AdministrationPanel.infotool.use")) {
                // Reached only when the use permission is missing; a permitted player whose flag
                // is false or absent gets nothing. remove deletes every stack matching the held
                // one, then the configured message is sent.
                player.getInventory().remove(item);
                chat.sendChatMessage(player, main.msg.getString("info-tool.useNoPermissions"));
            }

        }

    }

    /**
     * Stores the selected block, its material, the menu type and the viewer in single fields on
     * the plugin instance before opening the menu. These fields hold one value each, so a later
     * call from any player replaces this selection.
     */
    public void showBlockInfo(Player player, Material targetMaterial, Block targetBlock) {

            main.material = targetMaterial;
            main.block = targetBlock;
            main.type = "BLOCK_INFO";
            main.clicker = player;

            player.openInventory(main.blockInfoMenu);

    }

    /**
     * Entities that are not players are ignored without a message; for a player, the target object
     * and name are stored next to the viewer before the menu opens.
     */
    public void showPlayerInfo(Player player, Entity targetEntity) {
        if(targetEntity instanceof Player) {
            Player target = (Player) targetEntity;

            main.type = "PLAYER_INFO";
            main.target = target;
            main.playerName = target.getName();
            main.clicker = player;

            player.openInventory(main.playerInformationMenu);
        }
    }

    /**
     * This event fires when an entity is right-clicked, so only player-state filters it; target
     * and activate-by-state are not consulted. Example: with player-state NONE, right-clicking
     * another player while standing opens the player menu, while sneaking does nothing.
     */
    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {

        Chat chat = new Chat(main);

        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();

        if(item.getType().equals(Material.getMaterial(main.config.getString("infotool.item.item")))) {

            // chat.sendBroadcastMessage("Item works!");

            if(main.playersWithInfotool.containsKey(player) && main.playersWithInfotool.get(player)
                    && player.hasPermission("AdministrationPanel.infotool.use")) {

                if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("NONE")
                        && !player.isSneaking()) {
                    showPlayerInfo(player, event.getRightClicked());
                }
                if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("SNEAK")
                        && player.isSneaking()) {
                    showPlayerInfo(player, event.getRightClicked());
                }
                if(main.config.getString("infotool.item.player-state").equalsIgnoreCase("BOTH")) {
                    if(player.isSneaking()) {
                        showPlayerInfo(player, event.getRightClicked());
                    } else if(!player.isSneaking()) {
                        showPlayerInfo(player, event.getRightClicked());
                    }
                }

            } else if(!player.hasPermission("AdministrationPanel.infotool.use")) {
                // As in onPlayerInteract, a holder without the use permission loses every stack
                // matching the held tool and is told why through the configured message.
                player.getInventory().remove(item);
                chat.sendChatMessage(player, main.msg.getString("info-tool.useNoPermissions"));
            }

        }

    }

}
