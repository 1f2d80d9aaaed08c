/*
 * Tests the start, renaming by chat and by anvil, the checks on the new name, and where messages
 * appear. Each test starts a server, sometimes with its own config.yml lines. It drives players
 * through console lines and reads the printed chat, action-bar and inventory output, with stone
 * giving the printed row for Steve's slot 0.
 */
package me.welrerel.renamegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Strings;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1-3 and 11: the start, renaming by chat and by anvil, and the action bar.
 */
class RenameTest extends ServerTest {

    @Test
    void startWritesFilesAndRegistersCommandsUnderConfiguredNames() throws Exception {
        start("command:", "  rename: nm", "  lore: lr", "  renamegui: rg");
        assertTrue(dataFile("config.yml").exists() && dataFile("messages.yml").exists());
        steve("renamegui.rename renamegui.lore");
        // With the label set to nm, the default rename label is unknown.
        assertTrue(run("cmd Steve rename").contains("[Steve] Unknown command."));
        assertTrue(run("cmd Steve nm", "chat Steve Named").contains("[Steve action bar] §aItem renamed."));
        assertTrue(run("cmd Steve lr").contains("Type the new lore line"));
        assertTrue(run("rg reload").contains("[console] §aRenameGUI reloaded."));
    }

    @Test
    void chatLineRenamesTrimmedWithColours() throws Exception {
        start("strike-lightning: true");
        steve("renamegui.rename renamegui.bypass.limit");
        String out = run("cmd Steve rename", "chat Steve   &aSharp #ff0000Bla#00ff00de  ");
        assertTrue(out.contains("[Steve] §eType the new name in chat, or cancel."));
        assertTrue(out.contains("[world] lightning effect"));
        assertFalse(out.contains("<Steve>"));
        // The surrounding spaces are trimmed, &a becomes §a and each #rrggbb becomes §x followed
        // by its six digits, each with §. The name line is not shown as chat either.
        assertEquals("inv 0 STONE \"§aSharp §x§f§f§0§0§0§0Bla§x§0§0§f§f§0§0de\"", stone());
    }

    @Test
    void cancelWordEndsTheRename() throws Exception {
        start();
        steve("renamegui.rename");
        assertTrue(run("cmd Steve rename", "chat Steve CANCEL").contains("[Steve] §cRename cancelled."));
        // The cancel word matches CANCEL in any case. Once the rename is cancelled, chat is shown
        // normally again.
        assertTrue(run("chat Steve hello").contains("[Steve] <Steve> hello"));
        assertEquals("inv 0 STONE", stone());
    }

    @Test
    void renameRefusals() throws Exception {
        start();
        assertTrue(run("rename").contains("[console] §cOnly players can do this."));
        steve("renamegui.lore");
        assertTrue(run("cmd Steve rename").contains("[Steve] §cYou do not have permission."));
        run("join Alex renamegui.rename");
        assertTrue(run("cmd Alex rename").contains("[Alex] §cHold an item in your main hand."));
        run("item Alex 0 BEDROCK");
        assertTrue(run("cmd Alex rename").contains("[Alex] §cThis item cannot be renamed."));
        run("item Alex 0 STONE");
        assertTrue(run("cmd Alex rename now").contains("[Alex] §cThis command takes no arguments."));
        // None of the refusals queued a chat rename, so Alex's chat still shows as normal.
        assertTrue(run("chat Alex hello").contains("<Alex> hello"));
    }

    @Test
    void limitCountsColoursUnlessIgnoredOrBypassed() throws Exception {
        start();
        steve("renamegui.rename");
        run("join Alex renamegui.rename renamegui.bypass.colors", "item Alex 0 STONE");
        String name = "&a" + Strings.repeat("x", 29);
        // &a plus 29 x is 31 characters once the colour code counts, one over the limit of 30.
        assertTrue(run("cmd Steve rename", "chat Steve " + name).contains("[Steve] §cThe text is longer than 30 characters."));
        assertEquals("inv 0 STONE", stone());
        assertTrue(run("cmd Alex rename", "chat Alex " + name).contains("[Alex action bar] §aItem renamed."));
        edit("config.yml", "ignore-colors: false", "ignore-colors: true");
        // Alex bypasses colours, and ignore-colors: true lets Steve through, so only the 29
        // visible characters count.
        assertTrue(run("renamegui reload", "cmd Steve rename", "chat Steve " + name).contains("[Steve action bar] §aItem renamed."));
    }

    @Test
    void blacklistedWordIsRefusedUnlessBypassed() throws Exception {
        start();
        steve("renamegui.rename");
        assertTrue(run("cmd Steve rename", "chat Steve My BadWord").contains("[Steve] §cYou may not use the word badword."));
        // The word is caught regardless of case and even with a colour code inside it.
        assertTrue(run("cmd Steve rename", "chat Steve Bad&cWord").contains("[Steve] §cYou may not use the word badword."));
        assertEquals("inv 0 STONE", stone());
        run("join Alex renamegui.rename renamegui.bypass.words", "item Alex 0 STONE");
        assertTrue(run("cmd Alex rename", "chat Alex My BadWord").contains("[Alex action bar] §aItem renamed."));
    }

    @Test
    void anvilRenamesOnResultClickAndCloseChangesNothing() throws Exception {
        start("anvil-gui: true");
        steve("renamegui.rename");
        assertTrue(run("cmd Steve rename", "show Steve").contains("[Steve show] open ANVIL \"§8Rename\""));
        run("type Steve &bShiny", "click Steve top 2");
        assertEquals("inv 0 STONE \"§bShiny\"", stone());
        run("cmd Steve rename", "type Steve Other", "close Steve");
        assertEquals("inv 0 STONE \"§bShiny\"", stone());
        String out = run("cmd Steve rename", "type Steve " + Strings.repeat("x", 31), "click Steve top 2", "show Steve");
        assertTrue(out.contains("[Steve] §cThe text is longer than 30 characters."));
        // After the refused 31-character name, the anvil is closed and not reopened.
        assertFalse(out.contains("open ANVIL"));
        assertEquals("inv 0 STONE \"§bShiny\"", stone());
    }

    @Test
    void actionBarMessagesReachPlayersWithoutPrefixAndConsoleWhole() throws Exception {
        start();
        steve("renamegui.rename");
        String out = run("cmd Steve rename", "chat Steve Named");
        assertTrue(out.contains("[Steve action bar] §aItem renamed."));
        // The success message arrives on the action bar, and the "[AB]:" text does not appear.
        assertFalse(out.contains("[AB]:"));
        edit("messages.yml", "from-console: '", "from-console: '[AB]:");
        // The console receives the edited message whole, with its [AB]: text in front.
        assertTrue(run("renamegui reload", "rename").contains("[console] [AB]:§cOnly players can do this."));
    }
}
