// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
// Paths are keys joined by dots; number keys (lore lines) are read as text, as Bukkit does.
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected Map<?, ?> map;

	public ConfigurationSection(Map<?, ?> map) {
		this.map = map;
	}

	public Object get(String path) {
		Object value = map;
		for(String key : path.split("\\.")) {
			if(!(value instanceof Map)) {
				return null;
			}
			Object found = null;
			for(Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				if(String.valueOf(entry.getKey()).equals(key)) {
					found = entry.getValue();
				}
			}
			value = found;
		}
		return value;
	}

	/**
	 * The deep flag is ignored and only top-level keys come back; Bukkit, given true, also lists
	 * nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for(Object key : map.keySet()) {
			keys.add(String.valueOf(key));
		}
		return keys;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}
}
