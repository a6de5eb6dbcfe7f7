// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player player) {
		super(player);
	}
}
