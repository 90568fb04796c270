/*
 * Plugin entry point: onEnable writes the bundled config.yml if it is absent, loads it along with
 * the prefix, and registers the Events listener and the mytitle command executor with this
 * instance. It then asks the update API once for the latest version, which getLatestVersion
 * exposes next to the installed one.
 */
package com.fenrolix.mytitle;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class MyTitle extends JavaPlugin {
	
	public String prefix;
	public String version = getDescription().getVersion();
	public String latestversion;
	
	public static String Color(String color) {
		
		// Turns '&' codes into section-sign codes, so "&cError" becomes "§cError".
		return ChatColor.translateAlternateColorCodes('&', color);
		
	}
	
	@Override
	public void onEnable() {
		
		saveDefaultConfig();
		reloadConfig();
		Bukkit.getPluginManager().registerEvents(new Events(this), this);
		getCommand("mytitle").setExecutor(new Commands(this));
		updateChecker();
		
	}
	
	// The prefix is read with the rest of the config, so a reload picks up a new one.
	@Override
	public void reloadConfig() {
		
		super.reloadConfig();
		prefix = getConfig().getString("Prefix");
		
	}
	
	public void updateChecker() {
		
		try {
			
			HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=" + 81125).openConnection();
			// Caps the connect wait and the read wait at 1250 ms each, so an API that cannot be
			// reached delays enabling only briefly.
			con.setConnectTimeout(1250);
			con.setReadTimeout(1250);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
				
				// Keeps only the first line of the answer, such as "9.9".
				latestversion = reader.readLine();
				
			} finally {
				
				con.disconnect();
				
			}
			
		} catch (Exception ex) {
			
			// The latest version stays unknown, and Events sends no notice.
			latestversion = null;
			Bukkit.getConsoleSender().sendMessage(Color("&cError while checking update."));
			
		}
		
	}
	
	public String getVersion() {
		
		return version;
		
	}
	
	public String getLatestVersion() {
		
		return latestversion;
		
	}
	
}
