/*
 * Handles clicks in the options screen. The clicked inventory's title is compared with the
 * colour-translated Title-GUI, read afresh on each click. Raw slot 20 saves Title-On-Join true and
 * slot 24 saves it false. Slot 22 reloads config.yml and sends Reload-Message to the clicker.
 */
package com.fenrolix.mytitle.MyTitle;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class EventGUI implements Listener {
	private Main Main;

	public EventGUI(Main plugin) {
		this.Main = plugin;
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		// The options screen is known by its title; clicks in it never move an item.
		if(!e.getInventory().getTitle().equals(Main.Color(this.Main.getConfig().getString("Title-GUI")))) {
			return;
		}
		e.setCancelled(true);
		
		if(e.getRawSlot() == 20) {
			this.Main.getConfig().set("Title-On-Join", true);
			this.Main.saveConfig();
		} else if(e.getRawSlot() == 24) {
			this.Main.getConfig().set("Title-On-Join", false);
			this.Main.saveConfig();
		} else if(e.getRawSlot() == 22) {
			this.Main.reloadConfig();
			e.getWhoClicked().sendMessage(Main.Color(this.Main.getConfig().getString("Reload-Message")));
		}
	}
}
