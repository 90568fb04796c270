// Stand-in for the game server (the host program, not rebuilt here): loads one plug-in by its
// plugin.yml, enables it and takes typed lines, printing what each player and the console receive.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public static Server server;
	public final File folder;
	public final PrintStream out;
	public final Properties properties = new Properties();
	public final PluginManager pluginManager = new PluginManager();
	public final CommandSender console = new Sender("console", true);
	public final Map<String, Human> players = new HashMap<String, Human>();
	public PluginDescriptionFile description;
	public JavaPlugin plugin;

	public Server(File folder, PrintStream out) throws Exception {
		this.folder = folder;
		this.out = out;
		File file = new File(folder, "server.properties");
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			}
		}
		server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
		server.plugin.onDisable();
	}

	public void load(ClassLoader loader) throws Exception {
		description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
		// Only onEnable runs after construction, whereas Bukkit calls onLoad first.
		plugin.onEnable();
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("join")) {
				Human player = new Human(words[1], words.length > 2 && words[2].equals("op"));
				players.put(player.getName(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("click")) {
				Human player = players.get(words[1]);
				InventoryClickEvent click = new InventoryClickEvent(player, player.open, Integer.parseInt(words[2]));
				pluginManager.callEvent(click);
				player.sendMessage(click.isCancelled() ? "(click cancelled)" : "(click allowed)");
			} else {
				CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
				PluginCommand command = plugin.getCommand(words[1]);
				if (!command.getExecutor().onCommand(sender, command, words[1], Arrays.copyOfRange(words, 2, words.length))) {
					sender.sendMessage(command.getUsage().replace("<command>", words[1]));
				}
			}
		} catch (Exception e) {
			out.println("Could not run '" + line + "': " + e);
		}
	}

	class Sender implements CommandSender {
		private final String name;
		private final boolean op;

		Sender(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public String getName() {
			return name;
		}

		public boolean isOp() {
			return op;
		}

		/**
		 * Every permission follows op status here, whereas Bukkit resolves each permission through
		 * its declared default and any grants.
		 */
		public boolean hasPermission(String permission) {
			return op;
		}
	}

	public class Human extends Sender implements Player {
		public Inventory open;

		Human(String name, boolean op) {
			super(name, op);
		}

		/**
		 * Gives a new, empty Location on every call, whereas Bukkit gives the player's current
		 * position.
		 */
		public Location getLocation() {
			return new Location();
		}

		public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
			sendMessage("title: " + title + " | subtitle: " + subtitle + " | fade " + fadeIn + "/" + stay + "/" + fadeOut);
		}

		public void playSound(Location location, Sound sound, float volume, float pitch) {
			sendMessage("sound: " + sound + " volume " + volume + " pitch " + pitch);
		}

		public void openInventory(Inventory inventory) {
			open = inventory;
			sendMessage("inventory: " + inventory.getTitle() + " | " + inventory.getSize() + " slots");
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					sendMessage("  slot " + slot + ": " + item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName());
				}
			}
		}
	}
}
