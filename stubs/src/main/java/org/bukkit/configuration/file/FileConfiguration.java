// Stand-in for Bukkit 1.16.5's org.bukkit.configuration.file.FileConfiguration: values by dotted
// path, with a second configuration that answers for missing ones.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.io.CharStreams;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {

    protected Map<?, ?> map = new LinkedHashMap<>();
    private FileConfiguration defaults;

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        loadFromString(CharStreams.toString(reader));
    }

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    public Object get(String path) {
        Object value = map;
        for (String part : path.split("\\.")) {
            // A section comes back as a Map here, not as a ConfigurationSection as in Bukkit.
            value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object object : (List<?>) value) {
                if (object instanceof String || object instanceof Number || object instanceof Boolean) list.add(String.valueOf(object));
            }
        }
        return list;
    }
}
