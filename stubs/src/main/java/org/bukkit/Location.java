// Stand-in: Bukkit API.
package org.bukkit;

public class Location {
}
