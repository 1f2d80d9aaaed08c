/*
 * Tests the main command's give, reload and tab completion, and what the given keys do. Each test
 * starts a server in a fresh folder, lets Steve join holding a stone, feeds console lines through
 * run and checks the printed output. It also checks the inventory rows that show prints, such as
 * "inv 1 NAME_TAG".
 */
package me.welrerel.renamegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/**
 * Jobs 7-10: the main command's give, reload and tab completion, and the keys it gives.
 */
class KeyTest extends ServerTest {

    @Test
    void giveBuildsKeysFromConfigAndTellsBothSides() throws Exception {
        start();
        steve("renamegui.rename");
        String out = run("renamegui give Steve rename 2", "show Steve");
        assertTrue(out.contains("[console] §aGave 2 §6Rename key §ato Steve."));
        assertTrue(out.contains("[Steve] §aYou received 2 §6Rename key§a."));
        // The stone fills slot 0, so the two keys land one each in slots 1 and 2. The slot 1 line
        // carries no x2 count.
        assertTrue(out.contains("inv 1 NAME_TAG \"§6Rename key\" [§7Drop it on an item to rename it.]"));
        assertTrue(out.contains("inv 2 NAME_TAG \"§6Rename key\""));
    }

    @Test
    void giveRefusals() throws Exception {
        start();
        steve("renamegui.rename");
        assertTrue(run("cmd Steve renamegui give Steve rename").contains("[Steve] §cYou do not have permission."));
        assertTrue(run("renamegui give Alex rename").contains("[console] §cThat player is not online."));
        assertTrue(run("renamegui give Steve Rename").contains("[console] §cThe type must be rename or lore."));
        assertTrue(run("renamegui give Steve lore two").contains("[console] §cThe amount must be a number."));
        // The loops in these tests treat slots 0 to 35 as the inventory, and the stone holds slot
        // 0, so only 35 are empty and 36 keys are refused.
        assertTrue(run("renamegui give Steve lore 36").contains("[console] §cThat player has too few empty slots."));
        // With the type and amount missing, give prints the help, here recognised by its reload
        // line.
        assertTrue(run("renamegui give Steve").contains("[console] §e/renamegui reload§7: reload config.yml and messages.yml"));
        edit("config.yml", "material: BOOK", "material: NO_SUCH_THING");
        assertTrue(run("renamegui reload", "renamegui give Steve lore").contains("[console] §cThe key could not be made: check its material in config.yml."));
        // After the material is broken, the failed give leaves slot 1 empty.
        assertFalse(run("show Steve").contains("inv 1 "));
    }

    @Test
    void renameKeyIsUsedUpAndStartsChatRename() throws Exception {
        start();
        steve("");
        // The first click picks the key up from slot 1 onto the cursor. The second drops it on the
        // stone, which uses the key up and starts the chat prompt.
        String out = run("renamegui give Steve rename", "click Steve inv 1", "click Steve inv 0", "show Steve");
        assertTrue(out.contains("[Steve] §eType the new name in chat, or cancel."));
        assertFalse(out.contains("NAME_TAG"));
        run("chat Steve Named");
        assertEquals("inv 0 STONE \"Named\"", stone());
        run("renamegui give Steve rename", "click Steve inv 1");
        server.getPlayer("Steve").getItemOnCursor().setAmount(3);
        // Of a cursor stack of 3 keys, one is used, leaving x2 on the cursor.
        assertTrue(run("click Steve inv 0", "show Steve").contains("cursor NAME_TAG x2 \"§6Rename key\""));
    }

    @Test
    void loreKeyStartsLorePromptThenOpensViewer() throws Exception {
        start();
        steve("");
        assertTrue(run("renamegui give Steve lore", "click Steve inv 1", "click Steve inv 0").contains("Type the new lore line"));
        run("chat Steve First");
        assertEquals("inv 0 STONE [First]", stone());
        String out = run("renamegui give Steve lore", "click Steve inv 1", "click Steve inv 0", "show Steve");
        // The stone now has lore, so the second lore key opens the viewer, with the line in slot
        // 10 and the add button in slot 22.
        assertTrue(out.contains("top 10 PAPER \"First\""));
        assertTrue(out.contains("top 22 WRITABLE_BOOK"));
    }

    @Test
    void keyComesBackOnBlacklistOrCancelAndDropsWhenFull() throws Exception {
        start();
        steve("");
        run("item Steve 0 BEDROCK", "renamegui give Steve rename", "click Steve inv 1");
        assertTrue(run("click Steve inv 0").contains("[Steve] §cThis item cannot be renamed."));
        // The refused key goes back to slot 1, where it came from.
        assertTrue(run("show Steve").contains("inv 1 NAME_TAG"));
        run("item Steve 0 STONE", "click Steve inv 1", "click Steve inv 0");
        assertTrue(run("chat Steve cancel").contains("[Steve] §eYour key was given back."));
        assertTrue(run("show Steve").contains("inv 1 NAME_TAG"));
        run("item Steve 0 BEDROCK", "click Steve inv 1");
        for (int slot = 1; slot < 36; slot++) run("item Steve " + slot + " STONE");
        // The key was picked up from slot 1, and the loop then filled slots 1 to 35. With no room
        // left, the returned key is dropped into the world.
        assertTrue(run("click Steve inv 0").contains("[world] dropped NAME_TAG \"§6Rename key\""));
    }

    @Test
    void keyComesBackOnceWhenAnvilClosesOrRefuses() throws Exception {
        start("anvil-gui: true");
        steve("");
        run("renamegui give Steve rename", "click Steve inv 1", "click Steve inv 0");
        assertTrue(run("close Steve").contains("[Steve] §eYour key was given back."));
        run("click Steve inv 1", "click Steve inv 0", "type Steve badword", "click Steve top 2");
        String out = run("show Steve");
        // Splitting on NAME_TAG yields one more piece than there are matches, so this proves
        // exactly one key came back after the close and the refusal.
        assertEquals(1, out.split("NAME_TAG").length - 1);
        assertEquals("inv 0 STONE", stone());
    }

    @Test
    void reloadRereadsConfigAndMessages() throws Exception {
        start();
        steve("renamegui.rename");
        edit("messages.yml", "Item renamed.", "Done!");
        edit("config.yml", "cancel-word: cancel", "cancel-word: stop");
        assertTrue(run("renamegui reload").contains("[console] §aRenameGUI reloaded."));
        assertTrue(run("cmd Steve rename", "chat Steve stop").contains("[Steve] §cRename cancelled."));
        // Both edits take effect only through the reload: stop now cancels, and the success
        // message reads Done!.
        assertTrue(run("cmd Steve rename", "chat Steve Named").contains("[Steve action bar] §aDone!"));
    }

    @Test
    void tabCompletesGiveArguments() throws Exception {
        start();
        run("join Ann renamegui.admin", "join Steve");
        // Ann holds renamegui.admin, and her completions are checked.
        assertTrue(run("tab Ann renamegui ").contains("[Ann tab] give, reload"));
        assertTrue(run("tab Ann renamegui give ").contains("[Ann tab] Ann, Steve"));
        assertTrue(run("tab Ann renamegui give Steve ").contains("[Ann tab] rename, lore"));
        String amounts = IntStream.rangeClosed(1, 64).mapToObj(String::valueOf).collect(Collectors.joining(", "));
        // The trailing newline makes the list end at 64, so a longer list would fail.
        assertTrue(run("tab Ann renamegui give Steve lore ").contains("[Ann tab] " + amounts + "\n"));
    }
}
