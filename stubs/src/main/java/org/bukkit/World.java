// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTime(long time) {
		Bukkit.server.print("world " + name + " time " + time);
	}

	public void setStorm(boolean storm) {
		Bukkit.server.print("world " + name + " storm " + storm);
	}

	public void setThundering(boolean thundering) {
		Bukkit.server.print("world " + name + " thundering " + thundering);
	}

	public void setWeatherDuration(int duration) {
		Bukkit.server.print("world " + name + " weather duration " + duration);
	}

	/**
	 * Always builds a Firework, so any other class fails the cast, unlike Bukkit.
	 */
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		return clazz.cast(new Firework(location));
	}
}
