package net.alletia.administrationpanel;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Sends plugin messages to a player, to everyone or to the console. Every message gets the plugin
 * prefix, a white colon and gray text.
 */
public class Chat {

	public static AdministrationPanel main;
	public Chat(AdministrationPanel instance) {
		main = instance;
	}
	
	// Nachricht an einen Spieler senden
	public void sendChatMessage(Player player, String message) {
		// Prefix and message are joined before translation, so '&' codes inside the message are
		// turned into colors too.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', getPluginPrefix() + "&f: &7" + message));
	}
	
	// Broadcast an alle Spieler senden
	public void sendBroadcastMessage(String message) {

		// Für jeden Spieler ausführen
		for (Player p : main.getServer().getOnlinePlayers()) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getPluginPrefix() + "&f: &7" + message));
		}
	}
	
	// Nachricht an die Konsole senden
	public void sendConsoleMessage(String message) {
		
		// Konsole auslesen
		ConsoleCommandSender console = main.getServer().getConsoleSender();
		console.sendMessage(ChatColor.translateAlternateColorCodes('&', getPluginPrefix() + "&f: &7" + message));
		
	}
	
	// Das Prefix des Plugins wird zurückgegeben
	public String getPluginPrefix() {
		// Returned with '&' codes untranslated; the send methods translate them.
		return "&7[&bAdministration&3Panel&7]";
	}
	
}
