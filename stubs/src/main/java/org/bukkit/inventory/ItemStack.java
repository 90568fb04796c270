// Stand-in: Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final short damage;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	/**
	 * The amount is dropped here, unlike Bukkit, which keeps it.
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return damage;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta;
		return true;
	}
}
