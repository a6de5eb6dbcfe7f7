/*
 * Follows each tool button of the panel from its menus to the printed effect. Alice is the
 * operator and Bob a plain player. The buttons are custom commands (slot 13), item giver (14),
 * fireworks (15), admin stock (16) and crafting table (22).
 */
package net.alletia.administrationpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

// Custom commands, item giver, fireworks, admin stock and crafting table.
public class ToolsTest extends ServerTest {
	
	@Before
	public void joinPlayers() throws Exception {
		run("join Alice op", "join Bob");
	}
	
	@Test
	public void customCommandsFillInPlayerAndReason() throws Exception {
		// Custom command slot 2 asks for a player and then a reason, and the console runs /say
		// with both filled in. Slot 4 needs a player only, and slot 6 needs neither.
		String out = run("cmd Alice ap", "click Alice 13", "click Alice -999", "click Alice 2", "click Alice 1", "click Alice 0");
		assertHas(out, "Alice opens 'Custom Commands'", "Alice opens 'Reason Selector'", "CONSOLE runs /say Bob was warned: Hacking",
				"[Bob] [AdministrationPanel]: You were warned: Hacking", "[Alice] [AdministrationPanel]: You warned Bob: Hacking");
		assertHas(run("cmd Alice ap", "click Alice 13", "click Alice 4", "click Alice 1"), "CONSOLE runs /heal Bob");
		assertHas(run("cmd Alice ap", "click Alice 13", "click Alice 6"), "CONSOLE runs /save-all", "[Alice] [AdministrationPanel]: You saved the worlds.");
	}
	
	@Test
	public void aCustomCommandForAPlayerChosenInAdvanceStillAsksForTheReason() throws Exception {
		// With Bob chosen by /ap Bob, the reason selector opens at once and nothing runs until the
		// reason click, where slot 2 is Spamming.
		String out = run("cmd Alice ap Bob", "click Alice 13", "click Alice 2");
		assertHas(out, "Alice opens 'Reason Selector'");
		assertFalse(out, out.contains("runs"));
		assertHas(run("click Alice 2"), "CONSOLE runs /say Bob was warned: Spamming");
	}
	
	@Test
	public void itemGiverGivesTheChosenAmount() throws Exception {
		// Item slot 4 leads to the amount selector, whose slot 3 gives 16, and then to the player
		// selector, where slot 1 is Bob.
		String out = run("cmd Alice ap", "click Alice 14", "click Alice -999", "click Alice 4", "click Alice 3", "click Alice 1");
		assertHas(out, "Alice opens 'Amount Selector'", "Bob gets WOOL:14 x16", "[Alice] [AdministrationPanel]: You gave Bob 16 wool.");
	}
	
	@Test
	public void fireworksAreLaunchedAtThePlayerOrGiven() throws Exception {
		// Launch (slot 2) fires ten fireworks at Bob's spot at x 10, each with power 1 to 5 and
		// one of five shapes.
		String out = run("cmd Alice ap", "click Alice 15", "click Alice -999", "click Alice 4", "click Alice -999", "click Alice 2", "click Alice 1");
		assertHas(out, "Alice opens 'Launch or Give'");
		assertEquals(out, 10, out.split("firework launched at world 10.0 64.0 0.0: power [1-5], \\[(BALL|BALL_LARGE|BURST|CREEPER|STAR) ").length - 1);
		// Give (slot 6) hands Bob one firework item instead.
		out = run("cmd Alice ap", "click Alice 15", "click Alice 4", "click Alice 6", "click Alice 1");
		assertTrue(out, out.matches("(?s).*Bob gets FIREWORK:1 power [1-5] \\[.*"));
	}
	
	@Test
	public void adminStockOpensTheFilledChest() throws Exception {
		// Admin stock slot 4 opens a 27-slot chest that AdminChest fills. Unlike the menus, items
		// can be taken from it.
		String out = run("cmd Alice ap", "click Alice 16", "click Alice 4");
		assertHas(out, "Alice opens 'Admin Chest'", "  0: DIAMOND x64", "  3: WOOL:14 x64", "  4: ENDER_PEARL x16");
		assertEquals(27, server.getPlayerExact("Alice").getOpenInventory().getSize());
		assertHas(run("click Alice 0"), "Alice takes DIAMOND x64");
	}
	
	@Test
	public void craftingTableOpensAndStaysOpen() throws Exception {
		// No close follows the opening, so the table stays in use.
		String out = run("cmd Alice ap", "click Alice 22");
		assertHas(out, "Alice opens a crafting table");
		assertFalse(out, out.contains("closes"));
	}
}
