/*
 * Drives the panel's moderation and world actions by console lines and checks the printed effects.
 * Alice is the operator, and Bob and Carol are plain players. Each action is a chain of clicks:
 * first a panel slot, then sometimes a submenu slot, then the player selector and the reason
 * selector. Players join at x 0, 10 and 20 in that order.
 */
package net.alletia.administrationpanel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

// The Admin Panel's moderation and world buttons, and the rules they rest on.
public class ModerationTest extends ServerTest {
	
	@Before
	public void joinPlayers() throws Exception {
		run("join Alice op", "join Bob", "join Carol");
	}
	
	@Test
	public void kickAsksForPlayerAndReason() throws Exception {
		// clicks outside the window or on an empty slot choose nothing
		String out = run("cmd Alice ap", "click Alice 1", "click Alice -999", "click Alice 5", "click Alice 1", "click Alice -999", "click Alice 0");
		// Panel slot 1 is Kick. On the player selector Alice holds slot 0 and Bob slot 1, so slot
		// 5 is empty with three players. Reason slot 0 is Hacking.
		assertHas(out, "Alice opens 'Player Selector'", "Alice opens 'Reason Selector'", "Bob is kicked: You were kicked: Hacking", "[Alice] [AdministrationPanel]: You kicked Bob.");
		assertFalse(out, out.contains("Carol is kicked"));
	}
	
	@Test
	public void everyoneSparesThePlayersWithTheBypassPermission() throws Exception {
		// Slot 53 of the player selector is Everyone and reason slot 2 is Spamming; only Bob is
		// kicked, since Carol holds the bypass permission and Alice is not kicked either.
		String out = run("perm Carol AdministrationPanel.bypass.kick", "cmd Alice ap", "click Alice 1", "click Alice 53", "click Alice 2");
		assertHas(out, "Bob is kicked: You were kicked: Spamming", "You kicked Everyone.");
		assertFalse(out, out.contains("Carol is kicked") || out.contains("Alice is kicked"));
	}
	
	@Test
	public void theEveryoneButtonIsOnlyOfferedWhereTheFunctionAllowsIt() throws Exception {
		// Teleport (panel slot 5) offers Everyone after its option in slot 2 but not after the one
		// in slot 6, and Bob, without the use permission, gets no panel.
		assertHas(run("cmd Alice ap", "click Alice 5", "click Alice 2"), "  53: NAME_TAG 'Everyone'");
		assertFalse(run("cmd Alice ap", "click Alice 5", "click Alice 6").contains("Everyone"));
		assertFalse(run("cmd Bob ap").contains("Everyone"));
	}
	
	@Test
	public void thePlayerSelectorKeepsItsLastSlotForEveryone() throws Exception {
		// 52 more players make 55 online. Alice, Bob and Carol hold slots 0 to 2, so P49 lands in
		// slot 51 and slot 52 stays empty. That keeps slot 53 for Everyone, and P50 to P52 get no
		// slot.
		for(int i = 1; i <= 52; i++) {
			run("join P" + i);
		}
		String out = run("cmd Alice ap", "click Alice 1");
		assertHas(out, "  51: SKULL_ITEM:3 'P49'", "  53: NAME_TAG 'Everyone'");
		assertFalse(out, out.contains("  52: "));
	}
	
	@Test
	public void banKicksAndKeepsThePlayerOut() throws Exception {
		// Ban (panel slot 2) opens the Ban Menu; its slot 4 leads on to Bob at selector slot 1 and
		// to reason slot 6, Griefing.
		String out = run("cmd Alice ap", "click Alice 2", "click Alice 4", "click Alice 1", "click Alice 6");
		assertHas(out, "Alice opens 'Ban Menu'", "Bob is kicked: You were banned: Griefing", "Bob is banned", "You banned Bob.");
		// The ban outlasts the kick: the server refuses Bob's rejoin.
		assertHas(run("join Bob"), "Bob is banned and cannot join");
	}
	
	@Test
	public void aMutedPlayersChatIsCancelledUntilUnmuted() throws Exception {
		// Mute and unmute share panel slot 3: its slot 2 mutes after a reason, while slot 6
		// unmutes Bob with no reason asked.
		String out = run("cmd Alice ap", "click Alice 3", "click Alice -999", "click Alice 2", "click Alice 1", "click Alice 0", "chat Bob hello");
		assertHas(out, "[Bob] [AdministrationPanel]: You were muted: Hacking", "chat of Bob cancelled");
		out = run("cmd Alice ap", "click Alice 3", "click Alice 6", "click Alice 1", "chat Bob hello");
		assertHas(out, "You were unmuted.", "<Bob> hello");
	}
	
	@Test
	public void aFrozenPlayerCannotMoveUntilUnfrozen() throws Exception {
		// Freeze (panel slot 4) takes effect on Bob's next move: both speeds drop to 0 and a jump
		// effect is added.
		run("cmd Alice ap", "click Alice 4", "click Alice -999", "click Alice 2", "click Alice 1", "click Alice 0");
		assertHas(run("move Bob"), "Bob walk speed 0.0", "Bob fly speed 0.0", "Bob gets effect JUMP");
		// Unfreezing needs no reason, and it restores the walk speed of 0.2 and the fly speed of
		// 0.1.
		run("cmd Alice ap", "click Alice 4", "click Alice 6", "click Alice 1");
		assertHas(run("move Bob"), "Bob walk speed 0.2", "Bob fly speed 0.1", "Bob loses effect JUMP");
		// Carol was never frozen, so her move changes no speed.
		assertFalse(run("move Carol").contains("speed"));
	}
	
	@Test
	public void aPlayerChosenInAdvanceSkipsThePlayerSelectorButNotTheReason() throws Exception {
		// /ap Bob chooses Bob in advance, so mute goes straight to the reason selector and waits
		// for the reason click.
		String out = run("cmd Alice ap Bob", "click Alice 3", "click Alice 2");
		assertHas(out, "Alice opens 'Reason Selector'");
		assertFalse(out, out.contains("Player Selector"));
		assertHas(run("click Alice 0"), "You were muted: Hacking", "You muted Bob.");
		// Unfreezing asks for no reason, so with Carol chosen in advance it finishes at once.
		assertHas(run("cmd Alice ap Carol", "click Alice 4", "click Alice 6"), "You unfroze Carol.");
		// A name with no online player gives a message to the clicker.
		assertHas(run("cmd Alice ap Zed"), "[Alice] [AdministrationPanel]: Zed is not online.");
		// a later /ap chooses nobody in advance
		assertHas(run("cmd Alice ap Bob", "cmd Alice ap", "click Alice 3", "click Alice 2"), "Alice opens 'Player Selector'");
	}
	
	@Test
	public void teleportMovesTheRightPlayer() throws Exception {
		// Option 2 pulls Bob to Alice at x 0. Option 6 sends Alice to Carol at x 20. Everyone then
		// pulls Bob and Carol to Alice's new place at x 20.
		assertHas(run("cmd Alice ap", "click Alice 5", "click Alice 2", "click Alice 1"), "Bob teleports to world 0.0 64.0 0.0", "You teleported Bob to you.");
		assertHas(run("cmd Alice ap", "click Alice 5", "click Alice 6", "click Alice 2"), "Alice teleports to world 20.0 64.0 0.0");
		assertHas(run("cmd Alice ap", "click Alice 5", "click Alice 2", "click Alice 53"), "Carol teleports to world 20.0 64.0 0.0", "Bob teleports to world 20.0 64.0 0.0");
	}
	
	@Test
	public void worldOptionsSetTimePlayerTimeAndWeather() throws Exception {
		// World options are on panel slot 6. Its slot 2 sets the world time, where slot 3 is Noon
		// at 6000. Its slot 4 sets one player's time, where Night is 13000, and the player is
		// chosen after the time. Its slot 6 sets the weather, where 4 turns the storm on and 2
		// clears it.
		assertHas(run("cmd Alice ap", "click Alice 6", "click Alice 2", "click Alice 3"), "world world time 6000", "Time in world set to Noon");
		assertHas(run("cmd Alice ap", "click Alice 6", "click Alice 4", "click Alice 5", "click Alice 1"), "Bob player time 13000", "[Bob] [AdministrationPanel]: Your time was set to Night");
		assertHas(run("cmd Alice ap", "click Alice 6", "click Alice 6", "click Alice 4"), "world world storm true");
		assertHas(run("cmd Alice ap", "click Alice 6", "click Alice 6", "click Alice 2"), "world world storm false", "world world thundering false");
	}
	
	@Test
	public void gameModeCyclesAndThePanelShowsIt() throws Exception {
		// Panel slot 7 cycles SURVIVAL, CREATIVE, ADVENTURE and back, and relabels its own button
		// while the panel stays open.
		assertHas(run("cmd Alice ap", "click Alice 7"), "Alice game mode CREATIVE");
		assertTrue(server.getPlayerExact("Alice").getOpenInventory().getItem(7).toString().contains("Now: CREATIVE"));
		assertHas(run("click Alice 7"), "Alice game mode ADVENTURE");
		assertHas(run("click Alice 7"), "Alice game mode SURVIVAL");
	}
	
	@Test
	public void ghostModeHidesTheClickerAndShowsThemAgain() throws Exception {
		// Panel slot 10 toggles: the first click hides Alice from each other player, the second
		// shows her again.
		assertHas(run("cmd Alice ap", "click Alice 10"), "Alice is hidden from Bob", "Alice is hidden from Carol");
		assertHas(run("click Alice 10"), "Alice is shown to Bob", "Alice is shown to Carol");
	}
	
	@Test
	public void broadcastReachesEveryPlayer() throws Exception {
		// Broadcast menu slot 4 reaches Bob and Carol; only the message prefix is checked.
		String out = run("cmd Alice ap", "click Alice 11", "click Alice -999", "click Alice 4");
		assertHas(out, "Alice opens 'Broadcast Menu'", "[Bob] [AdministrationPanel]: ", "[Carol] [AdministrationPanel]: ");
	}
}
