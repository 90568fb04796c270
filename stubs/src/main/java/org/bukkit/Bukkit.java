// Stand-in: Bukkit API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import stubs.Server;

public final class Bukkit {

	public static CommandSender getConsoleSender() {
		return Server.server.console;
	}

	public static PluginManager getPluginManager() {
		return Server.server.pluginManager;
	}

	public static String getServerName() {
		return Server.server.properties.getProperty("server-name", "Unknown Server");
	}

	public static String getIp() {
		return Server.server.properties.getProperty("server-ip", "");
	}

	/**
	 * The owner is dropped here, unlike Bukkit, which keeps it as the holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
}
