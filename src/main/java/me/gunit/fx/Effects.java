/*
 * Gives a player a burst of potion effects when they right-click holding a sword, pickaxe, shovel
 * or axe and have the effects.use permission, then locks them out for a number of seconds.
 * onEnable registers the class as its own listener, adds default settings to the config and starts
 * a task that counts down the shared cooldown map once per second. Each of the four interact
 * handlers checks the click type, then the tool, then the permission, and reads durations, levels
 * and messages from the loaded config on every use. Because one cooldown map serves all tools,
 * using any tool locks out the other three as well.
 */
package me.gunit.fx;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Effects extends JavaPlugin implements Listener {
	
	public Effects plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Maps a player name to the seconds left before that player may trigger any tool again. An
	 * entry exists only during a lockout, so containsKey alone decides whether a use is allowed.
	 */
	public HashMap<String, Integer> cooldown = new HashMap<String, Integer>();
	
	@Override
	public void onDisable() {}

	@Override
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		// Passing this class as both listener and plugin is what lets the four @EventHandler
		// methods receive PlayerInteractEvent.
		pm.registerEvents(this, this);
		FileConfiguration config = getConfig();
		config.addDefault("Sword-Skills-Msg", "&9&lmmoLite> &a&oRage has been activated for 15 seconds!");
		config.addDefault("Pickaxe-Skills-Msg", "&9&lmmoLite> &a&oHaste has been activated for 15 seconds!");
		config.addDefault("Shovel-Skills-Msg", "&9&lmmoLite> &a&oHaste has been activated for 15 seconds!");
		config.addDefault("Axe-Skills-Msg", "&9&lmmoLite> &a&oHaste has been activated for 15 seconds!");
		config.addDefault("Deny-Msg", "&9&lmmoLite> &c&oInsufficient permissions to do this");
		
		// Cooldown is in seconds, because the repeating task below subtracts one per 20-tick run.
		config.addDefault("Cooldown", 90);
		
		// Each Time value is in seconds and each Power value is the level players see. The
		// handlers multiply the time by 20 to get ticks and subtract 1 to get the zero-based
		// amplifier, so the defaults 15 and 2 give 300 ticks at level II.
		config.addDefault("Haste-Time", 15);
		config.addDefault("Haste-Power", 2);
		
		config.addDefault("Strength-Time", 15);
		config.addDefault("Strength-Power", 2);
		
		config.addDefault("Heal-Time", 15);
		config.addDefault("Heal-Power", 2);
		
		config.addDefault("Speed-Time", 15);
		config.addDefault("Speed-Power", 2);
		
		config.addDefault("Toughness-Time", 15);
		config.addDefault("Toughness-Power", 2);
		
		config.addDefault("Fire-Resist-Time", 15);
		config.addDefault("Fire-Resist-Power", 2);
		
		config.addDefault("Absorption-Time", 15);
		config.addDefault("Absorption-Power", 2);
		
		// With copyDefaults set, saveConfig writes any key missing from config.yml with its
		// default, and keys already present keep their values.
		config.options().copyDefaults(true);
		saveConfig();
		
		// Counts down the cooldown of each online player once per second (20 ticks)
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				// Only online players are counted down, so a player who logs off during a cooldown
				// keeps the remaining seconds until they rejoin.
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (cooldown.containsKey(p.getName())) {
						// An entry is removed on the run that would take it to zero, so the lockout
						// lasts about Cooldown seconds.
						if (cooldown.get(p.getName()) > 1) {
							cooldown.replace(p.getName(), cooldown.get(p.getName()) - 1);
						} else {
							cooldown.remove(p.getName());
						}
					}
				}
			}
		}, 0L, 20L);
	}
	
	@EventHandler
	public void onSwordInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The three conditions are unbraced nested ifs, so the else below belongs only to the
		// permission check. Other clicks and other items fall through silently, which leaves the
		// event to the other three handlers.
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) if (p.getItemInHand().getType() == Material.DIAMOND_SWORD || p.getItemInHand().getType() == Material.IRON_SWORD || p.getItemInHand().getType() == Material.GOLD_SWORD || p.getItemInHand().getType() == Material.STONE_SWORD || p.getItemInHand().getType() == Material.WOOD_SWORD) if (p.hasPermission("effects.use")) {
			if (!cooldown.containsKey(p.getName())) {
				// The entry is stored before any effect is applied. With the default of 90, the
				// player is then locked out of all four tools, not only swords.
				cooldown.put(p.getName(), getConfig().getInt("Cooldown"));
				p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, getConfig().getInt("Strength-Time")*20, getConfig().getInt("Strength-Power")-1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, getConfig().getInt("Heal-Time")*20, getConfig().getInt("Heal-Power")-1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, getConfig().getInt("Speed-Time")*20, getConfig().getInt("Speed-Power")-1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, getConfig().getInt("Toughness-Time")*20, getConfig().getInt("Toughness-Power")-1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, getConfig().getInt("Fire-Resist-Time")*20, getConfig().getInt("Fire-Resist-Power")-1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, getConfig().getInt("Absorption-Time")*20, getConfig().getInt("Absorption-Power")-1));
				// Configured messages use & colour codes, which translateAlternateColorCodes turns
				// into section-sign codes before the message is sent.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Sword-Skills-Msg")));
			} else {
				// The wait text is fixed in code with section-sign codes already in place, so it
				// is not translated. It shows the seconds left, for example 90 right after a use
				// with the defaults.
				p.sendMessage("§9§lmmoLite> §8§oYou must wait §b§l"+cooldown.get(p.getName())+"§8§o seconds before using this again!");
			}
		} else {
			// Reached only on a right-click holding a sword without effects.use.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Deny-Msg")));
		}
	}
	
	@EventHandler
	public void onPickaxeInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Uses the same click, tool and permission gate as the sword handler, but for pickaxes,
		// and grants only speed and haste.
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) if (p.getItemInHand().getType() == Material.DIAMOND_PICKAXE || p.getItemInHand().getType() == Material.IRON_PICKAXE || p.getItemInHand().getType() == Material.GOLD_PICKAXE || p.getItemInHand().getType() == Material.STONE_PICKAXE || p.getItemInHand().getType() == Material.WOOD_PICKAXE) if (p.hasPermission("effects.use")) {
			if (!cooldown.containsKey(p.getName())) {
				// Writes to the same map the sword handler checks, so a pickaxe use also blocks
				// swords, shovels and axes.
				cooldown.put(p.getName(), getConfig().getInt("Cooldown"));
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, getConfig().getInt("Speed-Time")*20, getConfig().getInt("Speed-Power")-1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, getConfig().getInt("Haste-Time")*20, getConfig().getInt("Haste-Power")-1));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Pickaxe-Skills-Msg")));
			} else {
				p.sendMessage("§9§lmmoLite> §8§oYou must wait §b§l"+cooldown.get(p.getName())+"§8§o seconds before using this again!");
			}
		} else {
			// Reached only on a right-click holding a pickaxe without effects.use.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Deny-Msg")));
		}
	}

	@EventHandler
	public void onShovelInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Same gate for shovels, which grant the same two effects as pickaxes but send their own
		// message key.
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) if (p.getItemInHand().getType() == Material.DIAMOND_SPADE || p.getItemInHand().getType() == Material.IRON_SPADE || p.getItemInHand().getType() == Material.GOLD_SPADE || p.getItemInHand().getType() == Material.STONE_SPADE || p.getItemInHand().getType() == Material.WOOD_SPADE) if (p.hasPermission("effects.use")) {
			if (!cooldown.containsKey(p.getName())) {
				// Shares the cooldown of every other tool.
				cooldown.put(p.getName(), getConfig().getInt("Cooldown"));
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, getConfig().getInt("Speed-Time")*20, getConfig().getInt("Speed-Power")-1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, getConfig().getInt("Haste-Time")*20, getConfig().getInt("Haste-Power")-1));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Shovel-Skills-Msg")));
			} else {
				p.sendMessage("§9§lmmoLite> §8§oYou must wait §b§l"+cooldown.get(p.getName())+"§8§o seconds before using this again!");
			}
		} else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Deny-Msg")));
		}
	}
	
	@EventHandler
	public void onAxeInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Same gate for axes, again with speed and haste only.
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) if (p.getItemInHand().getType() == Material.DIAMOND_AXE || p.getItemInHand().getType() == Material.IRON_AXE || p.getItemInHand().getType() == Material.GOLD_AXE || p.getItemInHand().getType() == Material.STONE_AXE || p.getItemInHand().getType() == Material.WOOD_AXE) if (p.hasPermission("effects.use")) {
			if (!cooldown.containsKey(p.getName())) {
				cooldown.put(p.getName(), getConfig().getInt("Cooldown"));
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, getConfig().getInt("Speed-Time")*20, getConfig().getInt("Speed-Power")-1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, getConfig().getInt("Haste-Time")*20, getConfig().getInt("Haste-Power")-1));
				// Axe-Skills-Msg is a separate key, so its text can differ from the pickaxe and
				// shovel messages even though the effects are the same.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Axe-Skills-Msg")));
			} else {
				p.sendMessage("§9§lmmoLite> §8§oYou must wait §b§l"+cooldown.get(p.getName())+"§8§o seconds before using this again!");
			}
		} else {
			// Reached only on a right-click holding an axe without effects.use.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Deny-Msg")));
		}
	}
}
