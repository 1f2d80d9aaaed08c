/*
 * Loads messages.yml from the plugin's data folder into its own YamlConfiguration and serves each
 * message by key, passed through plugin.translate. The constructor runs load, which first copies
 * the bundled default file when none exists; reloadConfig later rereads the same file. Every
 * getter reads the current configuration, so a reload affects all messages at once. Read and parse
 * errors are only printed, never thrown.
 */
package me.welrerel.renamegui.files;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.welrerel.renamegui.RenameGUI;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {

    private final RenameGUI plugin;
    /**
     * Kept after load so reloadConfig rereads the same path.
     */
    private File file;
    /**
     * Replaced wholesale by load and reloadConfig, never edited in place.
     */
    private FileConfiguration configuration;

    public Messages(RenameGUI plugin) {
        this.plugin = plugin;
        this.load();
    }

    public void load() {
        this.file = new File(plugin.getDataFolder(), "messages.yml");
        // The copy runs only when the file is missing, so edits made to an existing file are kept;
        // false in saveResource also refuses to replace one.
        if (!this.file.exists()) {
            this.plugin.saveResource("messages.yml", false);
        }
        // Created before loading, so if loading fails the getters read an empty configuration and
        // getString returns null for every key.
        this.configuration = new YamlConfiguration();
        try {
            this.configuration.load(this.file);
        } catch (IOException | InvalidConfigurationException exception) {
            exception.printStackTrace();
        }
    }

    public FileConfiguration getConfig() {
        return this.configuration;
    }

    public void reloadConfig() {
        try {
            // As in load, the fresh instance is assigned first, so a failed reload drops the
            // previously loaded messages rather than keeping them. Unlike load, this does not
            // recreate a deleted file.
            this.configuration = new YamlConfiguration();
            this.configuration.load(this.file);
        } catch (IOException | InvalidConfigurationException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Each message getter maps one dotted key under 'messages' to translated text; nested groups
     * such as swap, chat and canceled are reached by longer paths.
     */
    public String getMessageEmpty() {
        return this.plugin.translate(this.getConfig().getString("messages.empty"));
    }

    public String getMessageNotPermission() {
        return this.plugin.translate(this.getConfig().getString("messages.not-permission"));
    }

    public String getMessageFromConsole() {
        return this.plugin.translate(this.getConfig().getString("messages.from-console"));
    }

    public String getMessageArguments() {
        return this.plugin.translate(this.getConfig().getString("messages.arguments"));
    }

    public String getMessageLimit() {
        return this.plugin.translate(this.getConfig().getString("messages.limit"));
    }

    public String getMessageRenamed() {
        return this.plugin.translate(this.getConfig().getString("messages.renamed"));
    }

    public String getMessageLore() {
        return this.plugin.translate(this.getConfig().getString("messages.lore"));
    }

    public String getMessageUnknown() {
        return this.plugin.translate(this.getConfig().getString("messages.unknown"));
    }

    public String getMessageInteger() {
        return this.plugin.translate(this.getConfig().getString("messages.integer"));
    }

    public String getMessageFull() {
        return this.plugin.translate(this.getConfig().getString("messages.full"));
    }

    public String getMessageError() {
        return this.plugin.translate(this.getConfig().getString("messages.error"));
    }

    public String getMessageGiven() {
        return this.plugin.translate(this.getConfig().getString("messages.given"));
    }

    public String getMessageReceived() {
        return this.plugin.translate(this.getConfig().getString("messages.received"));
    }

    public String getMessageReturn() {
        return this.plugin.translate(this.getConfig().getString("messages.return"));
    }

    public String getMessageDrop() {
        return this.plugin.translate(this.getConfig().getString("messages.drop"));
    }

    public String getMessageType() {
        return this.plugin.translate(this.getConfig().getString("messages.type"));
    }

    public String getMessageRemove() {
        return this.plugin.translate(this.getConfig().getString("messages.remove"));
    }

    public String getMessageSwapLeft() {
        return this.plugin.translate(this.getConfig().getString("messages.swap.left"));
    }

    public String getMessageSwapRight() {
        return this.plugin.translate(this.getConfig().getString("messages.swap.right"));
    }

    public String getMessageReport() {
        return this.plugin.translate(this.getConfig().getString("messages.report"));
    }

    public String getMessageBlacklist() {
        return this.plugin.translate(this.getConfig().getString("messages.blacklist"));
    }

    public String getMessageNoLore() {
        return this.plugin.translate(this.getConfig().getString("messages.nolore"));
    }

    public String getMessageReload() {
        return this.plugin.translate(this.getConfig().getString("messages.reload"));
    }

    public String getMessageMaterial() {
        return this.plugin.translate(this.getConfig().getString("messages.material"));
    }

    public String getChatRename() {
        return this.plugin.translate(this.getConfig().getString("messages.chat.rename"));
    }

    public String getChatLore() {
        return this.plugin.translate(this.getConfig().getString("messages.chat.lore"));
    }

    public String getCanceledRename() {
        return this.plugin.translate(this.getConfig().getString("messages.canceled.rename"));
    }

    public String getCanceledLore() {
        return this.plugin.translate(this.getConfig().getString("messages.canceled.lore"));
    }

    /**
     * Help is a list, so each entry goes through the list form of translate.
     */
    public List<String> getHelp() {
        return this.plugin.translate(this.getConfig().getStringList("messages.help"));
    }

}
