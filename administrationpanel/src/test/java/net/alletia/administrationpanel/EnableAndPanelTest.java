/*
 * Checks that loading the plugin writes its data folder and logs both enabling and disabling. It
 * also checks that each panel command opens the Admin Panel with only the buttons that the
 * player's permissions allow.
 */
package net.alletia.administrationpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class EnableAndPanelTest extends ServerTest {
	
	@Test
	public void enablingWritesTheDataFolderAndDisablingIsReported() throws Exception {
		File data = new File(folder.getRoot(), "plugins/AdministrationPanel");
		for(String file : new String[] {"config.yml", "messages.yml", "data/inventory_data.yml", "GUIs/admin_panel.yml", "GUIs/player_selector.yml", "GUIs/block_info_menu.yml"}) {
			assertTrue(file, new File(data, file).isFile());
		}
		// 19 GUI files in all, of which only three are checked by name above.
		assertEquals(19, new File(data, "GUIs").list().length);
		assertTrue(enableOutput, enableOutput.contains("[console] [AdministrationPanel]: AdministrationPanel v1.0 has been enabled!"));
		server.disablePlugin();
		assertTrue(run().contains("AdministrationPanel v1.0 has been disabled!"));
	}
	
	@Test
	public void everyPanelCommandOpensThePanelWithFifteenButtons() throws Exception {
		run("join Alice op");
		for(String command : new String[] {"ap", "acp", "administrationpanel"}) {
			String out = run("cmd Alice " + command);
			assertTrue(out, out.startsWith("Alice opens 'Admin Panel'\n"));
			// The title line plus fifteen button lines.
			assertEquals(out, 16, out.split("\n").length);
			assertTrue(out, out.contains("  7: GOLD_INGOT 'Game Mode' [Now: SURVIVAL]"));
			assertTrue(out, out.contains("  22: WORKBENCH 'Crafting Table'"));
		}
	}
	
	@Test
	public void thePanelShowsOnlyTheButtonsThePlayerMayUse() throws Exception {
		run("join Bob");
		// Without AdministrationPanel.use the command prints nothing at all.
		assertEquals("", run("cmd Bob ap"));
		String out = run("perm Bob AdministrationPanel.use", "perm Bob AdministrationPanel.functions.kick", "cmd Bob ap");
		// With only the kick function allowed, slot 1 is the only button.
		assertEquals(out, "Bob opens 'Admin Panel'\n  1: IRON_DOOR 'Kick Player' [Kick a player]\n", out);
	}
}
