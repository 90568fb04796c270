// Stand-in: Bukkit API.
package org.bukkit;

public enum Material {
	EMERALD_BLOCK, REDSTONE_BLOCK, REDSTONE_COMPARATOR, STAINED_GLASS_PANE
}
