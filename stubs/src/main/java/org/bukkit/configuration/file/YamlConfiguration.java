// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
// Reading and writing YAML is handed on to SnakeYAML, which keeps the order of the keys.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public void load(File file) throws IOException {
		load(new FileInputStream(file));
	}

	public void load(InputStream in) throws IOException {
		Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
		try {
			Object loaded = new Yaml().load(reader);
			map = loaded instanceof Map ? (Map<?, ?>) loaded : new LinkedHashMap<Object, Object>();
		} finally {
			reader.close();
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			new Yaml(options).dump(map, writer);
		} finally {
			writer.close();
		}
	}
}
