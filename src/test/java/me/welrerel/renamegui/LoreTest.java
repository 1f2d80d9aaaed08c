/*
 * Tests the lore command and the chest lore viewer. Lines go in through chat or the anvil, and
 * viewer clicks move, delete, replace, add and rename. Most tests first build lore L0, L1 and so
 * on with addLines, then run clicks on the top inventory's slots and compare the stone's printed
 * lore.
 */
package me.welrerel.renamegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Jobs 4-6: adding lore, the lore viewer and its edits.
 */
class LoreTest extends ServerTest {

    @Test
    void chatLineAddsLoreAndEditLoreAloneIsRefused() throws Exception {
        start();
        steve("renamegui.lore");
        assertTrue(run("cmd Steve lore", "chat Steve &7First").contains("[Steve action bar] §aLore changed."));
        // The &7 code is stored as §7 in the lore.
        assertEquals("inv 0 STONE [§7First]", stone());
        run("join Alex renamegui.editlore", "item Alex 0 STONE");
        // Alex may only edit lore, and his stone has none, so he is refused.
        assertTrue(run("cmd Alex lore").contains("[Alex] §cThis item has no lore to edit."));
    }

    @Test
    void anvilTextAddsAndReplacesLoreLines() throws Exception {
        start("anvil-gui: true");
        steve("renamegui.lore");
        // Before any click, the result slot 2 already shows the typed text as a new lore line.
        assertTrue(run("cmd Steve lore", "type Steve &7First", "show Steve").contains("top 2 STONE [§7First]"));
        run("click Steve top 2");
        assertEquals("inv 0 STONE [§7First]", stone());
        run("cmd Steve lore", "click Steve top 10 NUMBER_KEY", "type Steve &7Second", "click Steve top 2");
        assertEquals("inv 0 STONE [§7Second]", stone());
        run("cmd Steve lore", "click Steve top 22", "type Steve Third", "close Steve");
        run("cmd Steve lore", "click Steve top 22", "type Steve badword", "click Steve top 2");
        // Closing without taking the result and a refused word both leave the lore as it was.
        assertEquals("inv 0 STONE [§7Second]", stone());
    }

    @Test
    void forcedViewerOpensForItemWithoutLore() throws Exception {
        start("force-lore-viewer: true");
        steve("renamegui.lore");
        String out = run("cmd Steve lore", "show Steve");
        assertTrue(out.contains("open CHEST \"§8Lore viewer\""));
        assertTrue(out.contains("top 22 WRITABLE_BOOK"));
        // With no lore there are no PAPER lines, only the add button.
        assertFalse(out.contains("PAPER"));
    }

    @Test
    void viewerShowsSevenLinesAPage() throws Exception {
        start();
        steve("renamegui.lore renamegui.rename");
        addLines(8);
        String out = run("cmd Steve lore", "show Steve");
        assertTrue(out.contains("open CHEST \"§8Lore viewer\""));
        assertTrue(out.contains("top 0 GRAY_STAINED_GLASS_PANE"));
        assertTrue(out.contains("top 10 PAPER \"L0\" [§7, §7Number key: edit, §7Shift-click: delete, §7Right click: move down]"));
        assertTrue(out.contains("top 16 PAPER \"L6\""));
        assertTrue(out.contains("top 22 WRITABLE_BOOK \"§aAdd a line\""));
        assertTrue(out.contains("top 25 PLAYER_HEAD \"§eNext page\""));
        assertTrue(out.contains("top 27 STONE [L0, L1, L2, L3, L4, L5, L6, L7, §7, §7Click: rename the item]"));
        assertTrue(out.contains("top 35 BARRIER \"§cClose\""));
        // Eight lines make two pages of seven. Page one shows L0 to L6 in slots 10 to 16, with no
        // previous-page head in slot 19.
        assertFalse(out.contains("top 19 "));
        out = run("click Steve top 25", "show Steve");
        assertTrue(out.contains("top 10 PAPER \"L7\""));
        assertTrue(out.contains("top 19 PLAYER_HEAD \"§ePrevious page\""));
        // Page two holds only L7, in slot 10, and shows no next-page head.
        assertFalse(out.contains("top 11 PAPER") || out.contains("top 25 "));
        assertFalse(run("click Steve top 35", "show Steve").contains("open CHEST"));
    }

    @Test
    void shiftJumpsToLastAndFirstPage() throws Exception {
        start();
        steve("renamegui.lore");
        addLines(21);
        String out = run("cmd Steve lore", "click Steve top 25 SHIFT_LEFT", "show Steve");
        // Twenty-one lines make three pages of seven, and a shift-click on next jumps to the last
        // page, L14 to L20.
        assertTrue(out.contains("top 10 PAPER \"L14\"") && out.contains("top 16 PAPER \"L20\""));
        assertFalse(out.contains("top 25 "));
        assertTrue(run("click Steve top 19 SHIFT_LEFT", "show Steve").contains("top 10 PAPER \"L0\""));
    }

    @Test
    void viewerClicksMoveDeleteReplaceAddAndRename() throws Exception {
        start();
        steve("renamegui.lore renamegui.rename");
        addLines(3);
        assertTrue(run("cmd Steve lore", "click Steve top 11").contains("[Steve] §aLine moved up."));
        assertEquals("inv 0 STONE [L1, L0, L2]", stone());
        run("click Steve top 10", "click Steve top 12 RIGHT");
        // A left click on the top line and a right click on the bottom line have nowhere to move
        // them, so the order stays the same.
        assertEquals("inv 0 STONE [L1, L0, L2]", stone());
        run("click Steve top 10 RIGHT");
        // A right click moves L1 down again, which restores the order.
        assertEquals("inv 0 STONE [L0, L1, L2]", stone());
        assertTrue(run("click Steve top 12 SHIFT_LEFT").contains("[Steve] §aLine removed."));
        assertEquals("inv 0 STONE [L0, L1]", stone());
        run("click Steve top 11 NUMBER_KEY", "chat Steve X");
        assertEquals("inv 0 STONE [L0, X]", stone());
        run("cmd Steve lore", "click Steve top 22", "chat Steve Y");
        assertEquals("inv 0 STONE [L0, X, Y]", stone());
        run("cmd Steve lore", "click Steve top 27", "chat Steve Named");
        // Renaming through slot 27 keeps all three lore lines.
        assertEquals("inv 0 STONE \"Named\" [L0, X, Y]", stone());
    }

    @Test
    void deleteGivesLoreKeyBackOrDropsItWhenFull() throws Exception {
        start("delete-key: true");
        steve("renamegui.lore");
        addLines(2);
        assertTrue(run("cmd Steve lore", "click Steve top 10 SHIFT_LEFT").contains("[Steve] §eYour key was given back."));
        assertTrue(run("show Steve").contains("inv 1 BOOK \"§6Lore key\""));
        for (int slot = 2; slot < 36; slot++) run("item Steve " + slot + " STONE");
        String out = run("click Steve top 10 SHIFT_LEFT", "show Steve");
        assertTrue(out.contains("[world] dropped BOOK \"§6Lore key\""));
        assertFalse(out.contains("open CHEST"));
        // The first shift-click removed L0 and the second removed L1, now in slot 10. With the
        // lore empty the viewer does not reopen, and with slots 1 to 35 full the returned key
        // drops.
        assertEquals("inv 0 STONE", stone());
    }
}
