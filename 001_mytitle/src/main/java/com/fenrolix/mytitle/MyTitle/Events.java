/*
 * Greets each joining player with a title and subtitle from the plugin config, with %player%,
 * %server% and %ip% replaced, and can also play a configured sound. Every value is read from the
 * config on each join.
 */
package com.fenrolix.mytitle.MyTitle;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {

    private Main plugin;

    public Events(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        String players = player.getName();
        String server = Bukkit.getServerName();
        String ip = Bukkit.getIp();
        if (plugin.getConfig().getBoolean("Title-On-Join")) {
            // The title is colored before placeholders are replaced, but the subtitle after, so
            // color codes inside a substituted value only take effect in the subtitle.
            player.sendTitle(Main.Color(plugin.getConfig().getString("Title"))
                    .replace("%player%", players)
                    .replace("%server%", server)
                    .replace("%ip%", ip),

                    Main.Color(plugin.getConfig().getString("SubTitle")
                            .replace("%player%", players)
                            .replace("%server%", server)
                            .replace("%ip%", ip)),
                    plugin.getConfig().getInt("FadeIn"),
                    plugin.getConfig().getInt("Stay"),
                    plugin.getConfig().getInt("FadeOut"));
            // The sound is nested inside the Title-On-Join check, so turning titles off also stops
            // the sound. Sound.valueOf throws unless the configured name exactly matches a Sound
            // constant.
            if (plugin.getConfig().getBoolean("Sound-On-Join")) {
                player.playSound(player.getLocation(),
                        Sound.valueOf(plugin.getConfig().getString("Sound")),
                        plugin.getConfig().getInt("Volume"),
                        plugin.getConfig().getInt("Pitch"));
            }
        }
    }
}
