// Stand-in for the Bukkit API (not the real one): a flat YAML file read and written with
// SnakeYAML. Keys are kept as text, so "0: 10" answers getInt("0").
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();

	/** Reads the file; a missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object root = new Yaml().load(reader);
				if (root instanceof Map<?, ?> map) {
					map.forEach((key, value) -> config.values.put(String.valueOf(key), value));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/** The value as text, or null when the key is missing. */
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : String.valueOf(value);
	}

	/** The value as a number, or 0 when it is missing or not a number. */
	public int getInt(String path) {
		return values.get(path) instanceof Number number ? number.intValue() : 0;
	}

	/** The value as a boolean, or false when it is missing or not a boolean. */
	public boolean getBoolean(String path) {
		return values.get(path) instanceof Boolean bool && bool;
	}

	/** Sets the value; null removes the key. */
	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, writer);
		}
	}
}
