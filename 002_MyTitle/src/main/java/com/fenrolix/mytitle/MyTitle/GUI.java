/*
 * Builds a fresh options inventory on each call and opens it for the given player. It keeps no
 * state besides the plugin reference used to read the title and item names from config.
 */
package com.fenrolix.mytitle.MyTitle;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {
	private Main Main;
	
	public GUI(Main plugin) {
		this.Main = plugin;
	}
	
	public void GUIT(Player player) {
		
		// The 45 slots form five rows of nine, and the inventory holder is null.
		Inventory Options = Bukkit.createInventory(null, 45, Main.Color(this.Main.getConfig().getString("Title-GUI")));
		
		ItemStack Enable = new ItemStack (Material.EMERALD_BLOCK, 1);
		ItemMeta MetaEnable = Enable.getItemMeta();
     	MetaEnable.setDisplayName(Main.Color (this.Main.getConfig().getString("True-Name")));
     	Enable.setItemMeta(MetaEnable);
     	
     	ItemStack Reload = new ItemStack(Material.REDSTONE_COMPARATOR);
     	ItemMeta MetaReload = Reload.getItemMeta();
     	MetaReload.setDisplayName(Main.Color(this.Main.getConfig().getString("Reload-Name")));
     	Reload.setItemMeta(MetaReload);
     	

     	ItemStack Disable = new ItemStack(Material.REDSTONE_BLOCK, 1);
     	ItemMeta MetaDisable = Disable.getItemMeta();
     	MetaDisable.setDisplayName(Main.Color(this.Main.getConfig().getString("False-Name")));
     	Disable.setItemMeta(MetaDisable);
     	
     	// Slots 20, 22 and 24 are columns 2, 4 and 6 of the middle row (slots 18 to 26), which
     	// centres the three items with one empty slot between each.
     	Options.setItem(20, Enable);
     	Options.setItem(22, Reload);
     	Options.setItem(24, Disable);
     	
     	player.openInventory(Options);
     	return;
	}
}
