// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit;

public interface OfflinePlayer {

	void setBanned(boolean banned);
}
