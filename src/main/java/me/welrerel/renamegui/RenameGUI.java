package me.welrerel.renamegui;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import me.welrerel.renamegui.commands.Lore;
import me.welrerel.renamegui.commands.Main;
import me.welrerel.renamegui.commands.Rename;
import me.welrerel.renamegui.data.DataChat;
import me.welrerel.renamegui.data.DataInventory;
import me.welrerel.renamegui.files.Configuration;
import me.welrerel.renamegui.files.Messages;
import me.welrerel.renamegui.listeners.AsyncPlayerChat;
import me.welrerel.renamegui.listeners.InventoryClick;
import me.welrerel.renamegui.listeners.InventoryClose;
import me.welrerel.renamegui.listeners.PrepareAnvil;
import com.cryptomorin.xseries.messages.ActionBar;
import com.cryptomorin.xseries.ReflectionUtils;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;

import net.md_5.bungee.api.ChatColor;
import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.NamespacedKey;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("ALL")
public final class RenameGUI extends JavaPlugin {

    private Set<DataChat> dataChats;
    private Set<DataInventory> dataInventories;
    private Configuration configuration;
    private Messages messages;

    @Override
    public void onEnable() {
        // The chat thread reads the pending chat entries while the main thread changes them.
        dataChats = ConcurrentHashMap.newKeySet();
        dataInventories = new HashSet<>();
        configuration = new Configuration(this);
        messages = new Messages(this);

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new AsyncPlayerChat(this), this);
        pluginManager.registerEvents(new InventoryClick(this), this);
        pluginManager.registerEvents(new InventoryClose(this), this);
        pluginManager.registerEvents(new PrepareAnvil(this), this);

        final String rename = configuration.getRenameCommand();
        final String lore = configuration.getLoreCommand();
        final String main = configuration.getMainCommand();

        try {
            // The command map is read from the server's "commandMap" field. This lets the rename,
            // lore and main commands use names taken from the configuration.
            final Field bukkitCommandMap = getServer().getClass().getDeclaredField("commandMap");

            bukkitCommandMap.setAccessible(true);
            CommandMap commandMap = (CommandMap) bukkitCommandMap.get(getServer());

            commandMap.register(rename, new Rename(this, rename));
            commandMap.register(lore, new Lore(this, lore));

            // PluginCommand's constructor isn't public. This assumes the first declared
            // constructor takes (String, Plugin).
            final Constructor<?> constructor = PluginCommand.class.getDeclaredConstructors()[0];
            constructor.setAccessible(true);

            final Main executor = new Main(this);
            final PluginCommand command = (PluginCommand) constructor.newInstance(main, this);

            command.setExecutor(executor);
            command.setTabCompleter(executor);
            command.setDescription("Main command.");
            command.setUsage(String.format("/%s", main));

            commandMap.register(main, command);
        } catch (IllegalAccessException | NoSuchFieldException | InvocationTargetException | InstantiationException exception) {
            exception.printStackTrace();

        }

        saveDefaultConfig();
    }

    /**
     * Llama al método "sendMessage", pero verifica que sea el uso de una Action Bar.
     * Las Action Bar en MC requieren su propio método para utilizar.
     * Se debe de indicar el prefijo [AB]: en el inicio del mensaje para concretarlo.
     *
     * @param sender  El que recibirá el mensaje.
     * @param message El mensaje a enviar.
     */
    public void handleMessage(CommandSender sender, String message) {
        // The "[AB]:" prefix is five characters, so substring(5) drops exactly the prefix. Only
        // players get an action bar. Any other sender receives the whole message, prefix included.
        if (message.startsWith("[AB]:") && (sender instanceof Player))
            ActionBar.sendActionBar(this, (Player) sender, message.substring(5), 50L);
        else
            sender.sendMessage(message);
    }

    /**
     * Creará una llave.
     * @param isRename Lógica para verificar qué tipo de llave será creada.
     * @return Devolverá el ItemStack de la llave creada, o null si el material no es válido.
     */
    public ItemStack createKey(boolean isRename) {
        // The boolean picks between the rename and lore settings for every property below. A
        // material name that doesn't resolve logs a warning and yields null, which callers must
        // handle.
        final String typeMaterial = isRename ?
                getConfiguration().getRenameKeyMaterial() :
                getConfiguration().getLoreKeyMaterial();

        final Optional<XMaterial> material = XMaterial.matchXMaterial(typeMaterial);
        if (!material.isPresent()) {
            getServer().getLogger().warning(String.format("An error occurred while creating a key: '%s' isn't a material.", typeMaterial));
            return null;
        }

        final ItemStack item = Objects.requireNonNull(material.get().parseItem());
        final ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            final String typeDisplayName = isRename ?
                    getConfiguration().getRenameKeyDisplayName() :
                    getConfiguration().getLoreKeyDisplayName();

            final List<String> typeLore = isRename ?
                    getConfiguration().getRenameKeyLore() :
                    getConfiguration().getLoreKeyLore();

            final boolean typeGlow = isRename ?
                    getConfiguration().renameKeyGlow() :
                    getConfiguration().loreKeyGlow();

            meta.setDisplayName(typeDisplayName);
            meta.setLore(typeLore);
            // The enchantment only adds the glint and is hidden by HIDE_ENCHANTS. Bows get a
            // different enchantment because Infinity would actually change how a bow works.
            if (typeGlow) {
                if (material.get().parseMaterial() != XMaterial.BOW.parseMaterial()) {
                    meta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
                } else { meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true); }
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                NamespacedKey key = new NamespacedKey(this, (isRename ? "isRename" : "isLore"));
                // A fresh random UUID is stored per key, so two keys built by separate calls never
                // carry identical item data. This runs only when glow is on.
                meta.getPersistentDataContainer().set(key, PersistentDataType.STRING, UUID.randomUUID().toString());
            }
            item.setItemMeta(meta);
        }
        return item;
    }

    /**
     * Entregará una llave manualmente al jugador especificado.
     * @param player El jugador que recibirá la llave.
     * @param isRename Lógica para confirmar qué tipo de llave se entregará.
     * @param amount Cantidad de llaves para entregar.
     * @return Devolverá verdadero o falso dependiendo de si hubo un error al crear la llave.
     */
    public boolean giveKey(Player player, boolean isRename, int amount) {
        // This first call only checks that the configured material resolves; its item is
        // discarded. Each key handed out below is built fresh.
        if (createKey(isRename) == null) return false;

        // Keys are added one at a time, each with its own createKey result; one that finds no room
        // is dropped at the player's feet. With an amount of zero or less the loop never runs, and
        // the method still returns true.
        for (int i = 0; i < amount; i++) {
            player.getInventory().addItem(createKey(isRename)).values().forEach(key -> player.getWorld().dropItemNaturally(player.getLocation(), key));

        }
        return true;
    }

    /**
     * Devolverá verdadero o falso dependiendo de si el item recibido está en la blacklist del archivo de configuración.
     * @param item El item para comparar con la blacklist.
     * @return Devolverá verdadero o falso dependiendo de si el item se encuentra en la blacklist.
     */
    public boolean isBlacklisted(ItemStack item) {
        // Each blacklist entry is upper-cased before matching. An unknown entry is logged and
        // skipped on every call. An empty list means nothing is blacklisted.
        for (String m : getConfiguration().getMaterialsBlackList()) {
            Optional<XMaterial> material = XMaterial.matchXMaterial(m.toUpperCase());

            if (!material.isPresent()) {
                getServer().getLogger().warning(String.format("An error occurred while checking the blacklist: '%s' isn't a material.", m));
                continue;
            }

            final XMaterial activeMaterial = XMaterial.matchXMaterial(item);
            if (activeMaterial.parseMaterial() == material.get().parseMaterial()) return true;
        }
        return false;
    }

    // Devolverá la data de un jugador cargada en chat, en base al UUID especificado.
    public DataChat getDataChat(UUID uuid) {
        // This is a linear scan that returns the first entry with this UUID, or null when there is
        // none.
        for (DataChat data : dataChats) {
            if (data.getUUID().equals(uuid)) {
                return data;
            }
        }
        return null;
    }

    // Devolverá la data de un jugador cargada en inventarios, en base al UUID especificado.
    public DataInventory getDataInventory(UUID uuid) {
        for (DataInventory data : dataInventories) {
            if (data.getUUID().equals(uuid)) {
                return data;
            }
        }
        return null;
    }

    // Abrirá el menú AnvilGUI en base a los parámetros suministrados.
    public void openMenu(Player player, final ItemStack item, final boolean isRename, final boolean isKey, @Nullable final Integer line) {
        final int limit = getConfiguration().getLimit();
        final boolean ignoreColors = getConfiguration().ignoreColors();

        // onClose also fires after onComplete closes the menu. The flag tells onClose whether a
        // result was already handled, so a key is never returned twice.
        final AtomicBoolean completeClicked = new AtomicBoolean(false);

        final AnvilGUI.Builder builder = new AnvilGUI.Builder()
                .onComplete((opener, text) -> {

                    // The length is measured after trim and color translation. With ignoreColors
                    // or the bypass.colors permission, color codes don't count. Otherwise "&aHi"
                    // becomes "§aHi" and counts as 4, not 2.
                    int length;
                    if (ignoreColors) {
                        length = ChatColor.stripColor(translate(text.trim())).length();

                    } else {
                        if (opener.hasPermission("renamegui.bypass.colors")) {
                            length = ChatColor.stripColor(translate(text.trim())).length();

                        } else {
                            length = translate(text.trim()).length();

                        }
                    }

                    // When the text is rejected and a key was used, the key is returned here. The
                    // flag set at the end of this lambda keeps onClose from returning another.
                    if (length > limit && !opener.hasPermission("renamegui.bypass.limit")) {
                        XSound.play(opener, getConfiguration().getSoundReturn().toUpperCase());
                        handleMessage(opener, getMessages().getMessageLimit().replaceAll("%limit%", String.valueOf(limit)));
                        if (isKey) giveKey(opener, isRename, 1);

                    } else {
                        if (!opener.hasPermission("renamegui.bypass.words")) {
                            for (String word : getConfiguration().getWordsBlackList()) {
                                // The match is a case-insensitive substring test on the trimmed
                                // text without its colour codes. The first listed word found is
                                // the one reported.
                                if (ChatColor.stripColor(translate(text.trim())).toLowerCase().contains(word.toLowerCase())) {
                                    XSound.play(opener, getConfiguration().getSoundReturn().toUpperCase());
                                    handleMessage(opener, getMessages().getMessageBlacklist().replace("%word%", word));
                                    if (isKey) giveKey(opener, isRename, 1);

                                    completeClicked.set(true);
                                    return AnvilGUI.Response.close();
                                }
                            }
                        }

                        // Only a rename changes the item here. A lore edit just marks the player's
                        // DataInventory as done.
                        if (isRename) {
                            final ItemMeta meta = item.getItemMeta();
                            if (meta != null) {
                                meta.setDisplayName(translate(text.trim()));
                                item.setItemMeta(meta);

                            }
                        }

                        XSound.play(opener, getConfiguration().getSoundRename().toUpperCase());
                        if (isRename) handleMessage(opener, getMessages().getMessageRenamed());
                        else {
                            handleMessage(opener, getMessages().getMessageLore());
                            final DataInventory data = getDataInventory(player.getUniqueId());
                            if (data != null) {
                                data.setDone();
                            }
                        }

                        if (getConfiguration().strikeLightning()) {
                            opener.getWorld().strikeLightningEffect(opener.getLocation());

                        }
                    }
                    completeClicked.set(true);
                    return AnvilGUI.Response.close();

                })
                .onClose(opener -> {
                    if (isKey && !completeClicked.get()) {
                        XSound.play(opener, getConfiguration().getSoundReturn().toUpperCase());
                        handleMessage(opener, getMessages().getMessageReturn());
                        giveKey(opener, isRename, 1);

                    }
                })
                .item(new ItemStack(item))
                .title(isRename ? getConfiguration().getRenameTitle() : getConfiguration().getLoreTitle())
                .plugin(this);

        // The menu opens two ticks later. Opening must come first, because the recorded
        // DataInventory takes whatever top inventory the player has open right after open().
        getServer().getScheduler().runTaskLater(this, () -> {
            builder.open(player);

            getDataInventories()
                    .add(
                            new DataInventory(
                                    player.getUniqueId(),
                                    line,
                                    player.getOpenInventory().getTopInventory(),
                                    item,
                                    isRename,
                                    isKey,
                                    null
                            )
                    );
        }, 2L);
    }

    public String translate(String text) {
        if (isNetherUpdate()) {
            // Hex colors such as "#ff00aa" become ChatColor hex codes on servers from 1.16 on. A hex
            // code preceded by a backslash is not matched.
            Pattern pattern = Pattern.compile("(?<!\\\\)(#[a-fA-F0-9]{6})");
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String color = matcher.group();
                text = text.replace(color, "" + ChatColor.of(color));

            }
        }
        // '&' codes are translated last. "&a#ff0000Hi" therefore gets its hex color first, then
        // the "&a".
        return ChatColor.translateAlternateColorCodes('&', text);
    }


    /**
     * This changes the given list in place and returns the same list, so it must be mutable.
     */
    public List<String> translate(List<String> text) {
        text.replaceAll(this::translate);
        return text;
    }

    private boolean isNetherUpdate() {
        return ReflectionUtils.supports(16);

    }

    public Set<DataChat> getDataChats() {
        return dataChats;

    }

    public Set<DataInventory> getDataInventories() {
        return dataInventories;

    }

    public Configuration getConfiguration() {
        return configuration;

    }

    public Messages getMessages() {
        return messages;

    }

}
