// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
// The stand-in world is flat plains in full daylight.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final Location location;
	private final Material type;

	public Block(Location location, Material type) {
		this.location = location;
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	/**
	 * Biome and light level are fixed in this stub, where Bukkit reads both from the world.
	 */
	public Biome getBiome() {
		return Biome.PLAINS;
	}

	public byte getLightLevel() {
		return 15;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}
}
