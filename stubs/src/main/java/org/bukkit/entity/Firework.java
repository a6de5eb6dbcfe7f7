// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
// A firework is launched as soon as it is spawned; its effects are printed when they are set.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {

	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) {
		super(location);
	}

	public FireworkMeta getFireworkMeta() {
		return (FireworkMeta) meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = (FireworkMeta) meta.clone();
		Bukkit.getServer().print("firework launched at " + location + ": power " + meta.getPower() + ", " + meta.getEffects());
	}
}
