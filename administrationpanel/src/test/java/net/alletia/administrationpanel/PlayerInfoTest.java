/*
 * Checks the Player Information menu, which is reached by panel slot 12 and then a player selector
 * slot. It also checks the info tool, a blaze rod that opens Block Info or Player Information for
 * a clicked block or player. Bob holds only the infotool.spawn permission.
 */
package net.alletia.administrationpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

// The Player Information Menu and the info tool.
public class PlayerInfoTest extends ServerTest {
	
	@Before
	public void joinPlayers() throws Exception {
		run("join Alice op", "join Bob", "perm Bob AdministrationPanel.infotool.spawn");
	}
	
	@Test
	public void playerInfoShowsTheChosenPlayer() throws Exception {
		String out = run("cmd Alice ap", "click Alice 12", "click Alice 1", "click Alice -999");
		// Slot 0 shows health as a potion, and the other lines show Bob's state straight after
		// joining.
		assertHas(out, "Alice opens 'Player Information'", "  0: POTION:8197 '\u2665 Health: 20.0/20.0'", "'Food: 20'", "'Level: 0'",
				"'Game mode: SURVIVAL'", "'Ghost mode: VISIBLE'", "'Flying: false'", "'IP: 127.0.0.1'", "'Experience: 0'", "'Kick Bob'");
	}
	
	@Test
	public void inventoryAndEnderChestAreReadOnlyViews() throws Exception {
		// /it gives Bob the tool, which then shows at slot 18 of his inventory view.
		run("cmd Bob it");
		// Menu slot 9 shows Bob's inventory and slot 10 his ender chest; clicking the tool in the
		// view takes nothing.
		String out = run("cmd Alice ap", "click Alice 12", "click Alice 1", "click Alice 9");
		assertHas(out, "Alice opens 'Bob's Inventory'", "  18: BLAZE_ROD 'Info Tool'");
		assertFalse(run("click Alice 18").contains("takes"));
		assertHas(run("cmd Alice ap", "click Alice 12", "click Alice 1", "click Alice 10"), "Alice opens 'Bob's Enderchest'");
	}
	
	@Test
	public void kickAndBanButtonsActOnThePlayer() throws Exception {
		// Slot 16 kicks and slot 17 bans and kicks, each with a fixed message; Bob must rejoin
		// after the kick before he can be chosen again.
		assertHas(run("cmd Alice ap", "click Alice 12", "click Alice 1", "click Alice 16"), "Bob is kicked: You were kicked by an administrator.");
		run("join Bob");
		String out = run("cmd Alice ap", "click Alice 12", "click Alice 1", "click Alice 17");
		assertHas(out, "Bob is banned", "Bob is kicked: You were banned by an administrator.");
		// a player who left since the menu opened cannot be kicked or looked into, but is still banned
		run("join Carol", "cmd Alice ap", "click Alice 12", "click Alice 1", "quit Carol");
		// The menu stays open on Carol after she leaves, and only the ban prints anything.
		out = run("click Alice 16", "click Alice 9", "click Alice 17");
		assertEquals("Carol is banned\n", out);
	}
	
	@Test
	public void loreShowsTheGameModeOfThePlayerNotOfTheAdministrator() throws Exception {
		// The restart makes the players join again. Alice then switches herself to CREATIVE, but
		// Bob's lore must still say SURVIVAL.
		restartWith("GUIs/player_information_menu.yml", "Game mode of %target%", "Game mode of %target%: %gamemode%");
		run("join Alice op", "join Bob", "cmd Alice ap", "click Alice 7");
		assertHas(run("cmd Alice ap", "click Alice 12", "click Alice 1"), "[Game mode of Bob: SURVIVAL]");
	}
	
	@Test
	public void theInfoToolShowsBlocksAndPlayersAndIsTakenBack() throws Exception {
		assertHas(run("cmd Alice infotool"), "Alice gets BLAZE_ROD 'Info Tool'");
		// an action finished before resets the selection state
		run("cmd Alice ap", "click Alice 11", "click Alice 2");
		// Kick, then the Broadcast Menu, ran before this click, which must still open Block Info
		// and not run an old action. Biome and light come from the server, which gives Plains and
		// 15 for every block.
		String out = run("block Alice left 3 64 -5 STONE");
		assertFalse(out, out.contains("Item works!"));
		assertHas(out, "Alice opens 'Block Info'", "  4: STONE 'Block Information' [World: world, Position: 3 64 -5, Biome: Plains, Light: 15, ID: 1, Name: Stone]");
		// A right click while sneaking opens it as well.
		assertHas(run("sneak Alice on", "block Alice right 0 63 0 GRASS"), "Name: Grass]");
		// Clicking a player opens that player's information.
		assertHas(run("entity Alice Bob"), "Alice opens 'Player Information'", "'Kick Bob'");
		// /it again takes the tool back, and after that block clicks open nothing.
		assertHas(run("cmd Alice it"), "Alice loses BLAZE_ROD 'Info Tool'");
		assertFalse(run("block Alice left 3 64 -5 STONE").contains("opens"));
	}
	
	@Test
	public void aToolForTheAirShowsTheBlockLookedAt() throws Exception {
		// With target AIR in config.yml, block clicks do nothing, and a click into the air shows
		// the block looked at, here at z 40.
		restartWith("config.yml", "target: BLOCK", "target: AIR");
		run("join Alice op", "cmd Alice it");
		assertFalse(run("block Alice left 3 64 -5 STONE").contains("opens"));
		assertHas(run("air Alice right 3 64 40 STONE"), "Alice opens 'Block Info'", "Position: 3 64 40");
	}
	
	@Test
	public void withoutTheUsePermissionTheToolIsTaken() throws Exception {
		// infotool.spawn is enough to get the tool by /info but not to use it: the first click
		// takes the tool back with a message.
		assertHas(run("cmd Bob info"), "Bob gets BLAZE_ROD");
		String out = run("block Bob left 3 64 5 STONE");
		assertHas(out, "Bob loses BLAZE_ROD", "[Bob] [AdministrationPanel]: You may not use the info tool.");
		assertFalse(out, out.contains("opens"));
		// /it gives it again, and with the use permission a click on Alice opens her information.
		run("cmd Bob it", "perm Bob AdministrationPanel.infotool.use");
		assertHas(run("entity Bob Alice"), "Bob opens 'Player Information'");
	}
}
