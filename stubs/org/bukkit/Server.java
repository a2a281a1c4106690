// Stand-in for the Bukkit API's Server, and a plain stand-in game server (see README): it loads the
// plug-in that plugin.yml names, with its data folder in plugins/<name>/, and drives it from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final String COMMANDS = "Commands: join NAME [PERMISSION...] | quit NAME | click NAME ACTION MATERIAL | wait SECONDS | stop";
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private JavaPlugin plugin;

	public Server() {
		// Each new Server replaces the one Bukkit.getOnlinePlayers reads; Bukkit itself refuses to
		// set its server twice.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public JavaPlugin enable(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name, permissions);
		// No join event is called, unlike Bukkit, which fires PlayerJoinEvent.
		players.put(name, player);
		return player;
	}

	public void quit(String name) {
		// No quit event is called, unlike Bukkit, which fires PlayerQuitEvent.
		players.remove(name);
	}

	public void click(Player player, Action action, Material item) throws Exception {
		player.setItemInHand(new ItemStack(item));
		pluginManager.callEvent(new PlayerInteractEvent(player, action));
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		server.enable(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("join")) {
					server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
				} else if (words[0].equals("quit")) {
					server.quit(words[1]);
				} else if (words[0].equals("click")) {
					server.click(server.players.get(words[1]), Action.valueOf(words[2]), Material.valueOf(words[3]));
				} else if (words[0].equals("wait")) {
					server.scheduler.runTicks(Long.parseLong(words[1]) * 20);
				} else {
					System.out.println(COMMANDS);
				}
			} catch (RuntimeException e) {
				System.out.println(e + "\n" + COMMANDS);
			}
		}
		server.plugin.onDisable();
	}
}
