// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

	public FileConfiguration() {
		super(new LinkedHashMap<Object, Object>());
	}

	/**
	 * Abstract here, where Bukkit's FileConfiguration implements load and save itself.
	 */
	public abstract void load(File file) throws IOException;

	public abstract void save(File file) throws IOException;
}
