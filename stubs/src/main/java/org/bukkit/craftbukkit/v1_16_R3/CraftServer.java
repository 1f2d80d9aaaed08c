// Stand-in for CraftBukkit's server, with no Minecraft server behind it: players who print what
// reaches them, one world, a scheduler in ticks, a command map and plug-ins loaded from a jar or a
// classes folder. Each line it prints names whom it is for, e.g. "[Steve] text".
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryAnvil;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class CraftServer implements Server {

    private final File root;
    private final PrintStream out;
    private final Logger logger = Logger.getLogger("Minecraft");
    // RenameGUI reads this field by reflection to register its commands.
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftWorld world = new CraftWorld(this);
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    // The thread that makes the server runs its console and its ticks.
    private final Thread primaryThread = Thread.currentThread();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("console", message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public CraftServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    public void print(String whom, String text) {
        out.println("[" + whom + "] " + text);
    }

    /**
     * Loads a plug-in from a jar or a classes folder: its plugin.yml names it and its main class,
     * which is created in a class loader whose parent is the server's, then enabled.
     */
    public JavaPlugin loadPlugin(File source) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{source.toURI().toURL()}, getClass().getClassLoader());
        Map<?, ?> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name), loader);
        plugins.add(plugin);
        plugin.onEnable();
        print("server", name + " " + description.get("version") + " is enabled");
        return plugin;
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
        print("server", "stopped");
    }

    public CraftPlayer join(String name, Collection<String> permissions) {
        CraftPlayer player = new CraftPlayer(this, name, permissions);
        players.put(name.toLowerCase(Locale.ROOT), player);
        print("server", name + " joined the game");
        return player;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    public CraftWorld getWorld() {
        return world;
    }

    /**
     * An item as a line: its material, then its name and lore where it has them.
     */
    public static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        String text = item.getType().name() + (item.getAmount() > 1 ? " x" + item.getAmount() : "");
        if (meta != null && meta.hasDisplayName()) text += " \"" + meta.getDisplayName() + "\"";
        if (meta != null && meta.hasLore()) text += " " + meta.getLore();
        return text;
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.16.5)";
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public CraftPlayer getPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public boolean isPrimaryThread() {
        return Thread.currentThread() == primaryThread;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(InventoryType.CHEST, size, title, owner);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return type == InventoryType.ANVIL ? new CraftInventoryAnvil(title, owner) : new CraftInventory(type, 27, title, owner);
    }
}
