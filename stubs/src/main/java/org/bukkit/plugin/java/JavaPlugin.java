// Stand-in for Bukkit 1.16.5's org.bukkit.plugin.java.JavaPlugin: a plug-in's data folder,
// its resources and its config.yml, whose defaults are the config.yml in its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;
    private ClassLoader classLoader;
    private FileConfiguration newConfig;

    /**
     * Called by the stand-in server once it has created the plug-in, before onEnable.
     */
    public final void init(Server server, String name, File dataFolder, ClassLoader classLoader) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public InputStream getResource(String filename) {
        return classLoader.getResourceAsStream(filename);
    }

    public FileConfiguration getConfig() {
        if (newConfig == null) reloadConfig();
        return newConfig;
    }

    public void reloadConfig() {
        newConfig = new YamlConfiguration();
        try {
            // Defaults load first, so a failure reading them skips the data folder's config.yml
            // too, where Bukkit loads each on its own and logs any error.
            InputStream defaults = getResource("config.yml");
            if (defaults != null) {
                FileConfiguration defaultConfig = new YamlConfiguration();
                defaultConfig.load(new InputStreamReader(defaults, StandardCharsets.UTF_8));
                newConfig.setDefaults(defaultConfig);
            }
            File configFile = new File(dataFolder, "config.yml");
            if (configFile.exists()) newConfig.load(configFile);
        } catch (IOException | InvalidConfigurationException exception) {
            exception.printStackTrace();
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
    }

    public void saveResource(String resourcePath, boolean replace) {
        InputStream in = getResource(resourcePath);
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
        File outFile = new File(dataFolder, resourcePath);
        // Returns without the warning Bukkit logs when the file exists and replace is false.
        if (outFile.exists() && !replace) return;
        try {
            outFile.getParentFile().mkdirs();
            Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
