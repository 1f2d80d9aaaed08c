// Stand-in for Bukkit 1.16.5's org.bukkit.configuration.file.YamlConfiguration, read by snakeyaml.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = new Yaml().load(contents);
        } catch (YAMLException exception) {
            throw new InvalidConfigurationException(exception);
        }
        if (input != null && !(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        // Leading comment lines are not kept as a header, unlike Bukkit's.
        map = input == null ? new LinkedHashMap<>() : (Map<?, ?>) input;
    }
}
