// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	protected Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		Bukkit.getServer().print(this + " teleports to " + location);
		// Always succeeds here, while Bukkit's teleport can return false.
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}
}
