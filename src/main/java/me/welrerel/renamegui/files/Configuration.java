/*
 * Exposes settings of the plugin's main config through typed getters that read plugin.getConfig()
 * on every call, so nothing is cached and a reloaded config takes effect at once. Text shown to
 * players, such as titles, names, lore and action texts, passes through plugin.translate, using
 * its list form for lore. Materials, sound names, the limit, flags and blacklists come back raw.
 * Command names have every '/' removed, so '/rename' and 'rename' give the same value.
 */
package me.welrerel.renamegui.files;

import java.util.List;

import me.welrerel.renamegui.RenameGUI;

public class Configuration {

    private final RenameGUI plugin;

    public Configuration(RenameGUI plugin) {
        this.plugin = plugin;
    }

    public int getLimit() {
        // Bukkit's getInt yields 0 when the key is absent.
        return plugin.getConfig().getInt("limit");
    }

    /**
     * The boolean getters here fall back to false when a key is absent, as Bukkit's getBoolean
     * does.
     */
    public boolean isAnvilGUI() {
        return plugin.getConfig().getBoolean("anvil-gui");
    }

    /**
     * When true, GUI keeps slot 27 free of filler panes and puts a copy of the held item there.
     */
    public boolean displayItem() {
        return plugin.getConfig().getBoolean("display-item");
    }

    public boolean ignoreColors() {
        return plugin.getConfig().getBoolean("ignore-colors");
    }

    public boolean strikeLightning() {
        return plugin.getConfig().getBoolean("strike-lightning");
    }

    public boolean forceLoreViewer() {
        return plugin.getConfig().getBoolean("force-lore-viewer");
    }

    public boolean deleteKey() {
        return plugin.getConfig().getBoolean("delete-key");
    }

    /**
     * replace is called directly on the returned value, so the command keys must be present; all
     * slashes are removed, not just a leading one.
     */
    public String getRenameCommand() {
        return plugin.getConfig().getString("command.rename").replace("/", "");
    }

    public String getLoreCommand() {
        return plugin.getConfig().getString("command.lore").replace("/", "");
    }

    public String getMainCommand() {
        return plugin.getConfig().getString("command.renamegui").replace("/", "");
    }

    public String getCancelWord() {
        return plugin.getConfig().getString("cancel-word");
    }

    public String getSoundRename() {
        return plugin.getConfig().getString("sound.rename");
    }

    public String getSoundReturn() {
        return plugin.getConfig().getString("sound.return");
    }

    public String getSoundRemove() {
        return plugin.getConfig().getString("sound.remove");
    }

    public String getRenameTitle() {
        return plugin.translate(plugin.getConfig().getString("inventory.rename.title"));
    }

    public String getLoreTitle() {
        return plugin.translate(plugin.getConfig().getString("inventory.lore.title"));
    }

    public String getViewerTitle() {
        return plugin.translate(plugin.getConfig().getString("inventory.viewer.title"));
    }

    public String getRenameKeyMaterial() {
        return plugin.getConfig().getString("rename.key.material");
    }

    public String getRenameKeyDisplayName() {
        return plugin.translate(plugin.getConfig().getString("rename.key.display-name"));
    }

    public List<String> getRenameKeyLore() {
        return plugin.translate(plugin.getConfig().getStringList("rename.key.lore"));
    }

    public boolean renameKeyGlow() {
        return plugin.getConfig().getBoolean("rename.key.glow");
    }

    public String getLoreKeyMaterial() {
        return plugin.getConfig().getString("lore.key.material");
    }

    public String getLoreKeyDisplayName() {
        return plugin.translate(plugin.getConfig().getString("lore.key.display-name"));
    }

    public List<String> getLoreKeyLore() {
        return plugin.translate(plugin.getConfig().getStringList("lore.key.lore"));
    }

    public boolean loreKeyGlow() {
        return plugin.getConfig().getBoolean("lore.key.glow");
    }

    /**
     * Name and lore for the head in slot 19, which GUI shows on any page after the first.
     */
    public String getPreviousDisplayName() {
        return plugin.translate(plugin.getConfig().getString("inventory.previous.display-name"));
    }

    public List<String> getPreviousLore() {
        return plugin.translate(plugin.getConfig().getStringList("inventory.previous.lore"));
    }

    /**
     * Used for the head in slot 25, which GUI shows only while pages > current and its display()
     * check allow a further page.
     */
    public String getNextDisplayName() {
        return plugin.translate(plugin.getConfig().getString("inventory.next.display-name"));
    }

    public List<String> getNextLore() {
        return plugin.translate(plugin.getConfig().getStringList("inventory.next.lore"));
    }

    /**
     * GUI resolves this name with XMaterial.matchXMaterial; when nothing matches it only logs a
     * warning and leaves slot 22 empty.
     */
    public String getAddMaterial() {
        return plugin.getConfig().getString("inventory.add.material");
    }

    public String getAddDisplayName() {
        return plugin.translate(plugin.getConfig().getString("inventory.add.display-name"));
    }

    public List<String> getAddLore() {
        return plugin.translate(plugin.getConfig().getStringList("inventory.add.lore"));
    }

    /**
     * Resolved the same way for slot 35, so an unknown name leaves the viewer without a close
     * button.
     */
    public String getCloseMaterial() {
        return plugin.getConfig().getString("inventory.close.material");
    }

    public String getCloseDisplayName() {
        return plugin.translate(plugin.getConfig().getString("inventory.close.display-name"));
    }

    public List<String> getCloseLore() {
        return plugin.translate(plugin.getConfig().getStringList("inventory.close.lore"));
    }

    /**
     * Edit and delete texts go on every lore-line paper in the viewer; the swap texts follow only
     * where a neighbouring line exists.
     */
    public String getEditText() {
        return plugin.translate(plugin.getConfig().getString("edit-text"));
    }

    public String getDeleteText() {
        return plugin.translate(plugin.getConfig().getString("delete-text"));
    }

    public String getSwapLeftText() {
        return plugin.translate(plugin.getConfig().getString("swap.left.text"));
    }

    public String getSwapRightText() {
        return plugin.translate(plugin.getConfig().getString("swap.right.text"));
    }

    /**
     * Appended after a blank gray line to the lore of the item copy in slot 27, only when the
     * player has renamegui.rename.
     */
    public String getRenameText() {
        return plugin.translate(plugin.getConfig().getString("rename-text"));
    }

    /**
     * Returned without translate, unlike the display texts.
     */
    public List<String> getWordsBlackList() {
        return plugin.getConfig().getStringList("blacklist-words");
    }

    public List<String> getMaterialsBlackList() {
        return plugin.getConfig().getStringList("blacklist-materials");
    }

}
