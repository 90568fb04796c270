/*
 * Plugin entry point. It prints a banner, prepares config.yml, registers the join listener, the
 * GUI listener and the /mytitle executor, adds config keys missing from older files, and then asks
 * a public Spigot endpoint for the newest release. The version strings kept here are read by
 * Events to notify operators on join. Enable order matters: registerConfig sets the path that
 * Sections reads, and the file must exist on disk before Sections loads its text.
 */
package com.fenrolix.mytitle.MyTitle;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	FileConfiguration config = getConfig();
	
	public String rutaConfig;
	PluginDescriptionFile file = getDescription();
	public String version = file.getVersion();
	/**
	 * This is null until updateChecker stores the first response line, and it stays null if the
	 * request fails before that point.
	 */
	public String latestversion;
	public String updateConfig;
		
	/**
	 * Converts & color codes to the section-sign form Minecraft renders; for example, "&cHi"
	 * becomes a red "Hi".
	 */
	public static String Color(String color) {
		return ChatColor.translateAlternateColorCodes('&', color); 
	}
	
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4&m--------------------------------"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&r          &f&lMy&5&lTitle"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&eThanks for download this plugin"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aVersion: &f" + version));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aAuthor: &fExampleDev"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4&m--------------------------------"));
		
		registerConfig();
		
		saveDefaultConfig();
	
		Bukkit.getPluginManager().registerEvents(new Events(this), this); 
		Bukkit.getPluginManager().registerEvents(new EventGUI(this), this);
		getCommand("mytitle").setExecutor(new Commands(this));
		
		Sections();
		
		updateChecker();
    }
    
    @Override
    public void onDisable() {
    	Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aMyTitle has been disabled")); 	
    }
    
    public void updateChecker() {
    	try {
            HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=" + 81125).openConnection();
            
            // The same 1250 ms limit applies to connecting and to reading, and the request runs
            // synchronously inside onEnable.
            int timeout = 1250;
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                // Only the first line of the response is kept as the version.
                latestversion = reader.readLine();
            } finally {
                con.disconnect();
            }
            
            // Responses longer than seven characters are not announced. An empty body makes
            // readLine return null, so length throws and the catch prints the error line instead.
            if (latestversion.length() <= 7) {
                if (!version.equals(latestversion)) {
                	
                	Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m---------------------------------------------------"));
                	Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7The &f" + latestversion + " &7version of &f&lMy&5&lTitle &7is available!"));
                	Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Your server is currently running the version &f" + version));
                	Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&bhttps://www.spigotmc.org/resources/mytitle-title-and-sounds-on-join.81125/"));       	
                	Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m---------------------------------------------------"));
                }
            }
            
        } catch (Exception ex) {
            // Any failure, network or parsing, is reported in one console line and does not stop
            // enabling.
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cError while checking update."));
        }
    }
    
    public String getVersion() {
    	return this.version;
    }
    
    public String getLatestVersion() {
    	return this.latestversion;
    }       
    
    public void registerConfig() {
		// The resolved path is stored in rutaConfig so that Sections can read the raw file later.
		File config = new File(this.getDataFolder(), "config.yml");
		this.rutaConfig = config.getPath();
		
		// On first start the bundled defaults are copied out; an existing file is left untouched.
		if (!config.exists()) {
			getConfig().options().copyDefaults(true);
			saveDefaultConfig();
		}
	}
    
    public void Sections() {
		Path updateConfig = Paths.get(this.rutaConfig);
		
		try {
			// Presence is a plain text search of the file, so a key counts as present if its name
			// followed by a colon appears anywhere in the text.
			String update = new String(Files.readAllBytes(updateConfig));
			
			if(!update.contains("Only-Player:")) {
				getConfig().set("Only-Player", "&cYou can not run that command from console!");
        	}
			
			if(!update.contains("Title-GUI:")) {
				getConfig().set("Title-GUI", "&cOptions MyTitle");
        	}
			
			if(!update.contains("True-Name:")) {
				getConfig().set("True-Name", "&aSet &9&lTrue &aTitles on Join");
        	}
			
			if(!update.contains("Reload-Name:")) {
				getConfig().set("Reload-Name", "&2Reload Config");
        	}
			
			if(!update.contains("False-Name")) {
				getConfig().set("False-Name", "&cSet &4&lFalse &cTitles on Join");
        	}

			// Saving writes the in-memory config, so the keys just set are persisted alongside the
			// values already in the file.
			saveConfig();
			
		} catch (IOException e) {
			// If the file cannot be read, no keys are added and nothing is saved.
			e.printStackTrace();
		}
	}  
}
