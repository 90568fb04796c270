/*
 * Builds a new 45-slot menu on each call and opens it for the given player. Every slot is first
 * filled with a glass pane. Then three named buttons, for enable, reload and disable, are placed
 * in the middle row. The menu title and the button names come from the config with colors applied.
 */
package com.fenrolix.mytitle;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {

	private MyTitle plugin;

	public GUI (MyTitle plugin) {

		this.plugin = plugin;

	}

	@SuppressWarnings("deprecation")
	public void GUIT(Player player) {

		// There is no holder. Forty-five slots are five rows of nine.
		Inventory Inventory = Bukkit.createInventory(null, 45, MyTitle.Color(plugin.getConfig().getString("Title-GUI")));

		// Data value 15 chooses the pane variant in this Material API.
		ItemStack Glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta MetaGlass = Glass.getItemMeta();
		MetaGlass.setDisplayName("");
		Glass.setItemMeta(MetaGlass);

		// The fill runs first so that the three buttons set afterwards replace the glass in their
		// slots.
		for (int F = 0; F < Inventory.getSize(); F++) {

			Inventory.setItem(F, Glass);
		}

		ItemStack Enable = new ItemStack(Material.EMERALD_BLOCK, 1);
		ItemMeta MetaEnable = Enable.getItemMeta();
		MetaEnable.setDisplayName(MyTitle.Color(plugin.getConfig().getString("True-Name")));
		Enable.setItemMeta(MetaEnable);

		ItemStack Reload = new ItemStack(Material.REDSTONE_COMPARATOR);
		ItemMeta MetaReload = Reload.getItemMeta();
		MetaReload.setDisplayName(MyTitle.Color(plugin.getConfig().getString("Reload-Name")));
		Reload.setItemMeta(MetaReload);

		ItemStack Disable = new ItemStack(Material.REDSTONE_BLOCK, 1);
		ItemMeta MetaDisable = Disable.getItemMeta();
		MetaDisable.setDisplayName(MyTitle.Color(plugin.getConfig().getString("False-Name")));
		Disable.setItemMeta(MetaDisable);

		// Slots 20, 22 and 24 fall in row index 2 (slots 18 to 26), at columns 3, 5 and 7, so the
		// buttons are centred with one gap between each.
		Inventory.setItem(20, Enable);
		Inventory.setItem(22, Reload);
		Inventory.setItem(24, Disable);

		player.openInventory(Inventory);

	}

}
