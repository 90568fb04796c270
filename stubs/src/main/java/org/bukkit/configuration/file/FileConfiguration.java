// Stand-in: Bukkit API.
// Flat keys, read and written with SnakeYAML; a key the file lacks falls back to the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	public static Map<String, Object> read(InputStream in) {
		Map<String, Object> map = in == null ? null : new Yaml().load(in);
		return map == null ? new LinkedHashMap<String, Object>() : map;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (get(path) instanceof List) {
			for (Object item : (List<?>) get(path)) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/**
	 * A null value is stored here and hides the default, unlike Bukkit, where setting null removes
	 * the key.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		if (options.copyDefaults) {
			all.putAll(defaults);
		}
		all.putAll(values);
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(style).dump(all).getBytes(StandardCharsets.UTF_8));
	}
}
