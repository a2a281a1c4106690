// Stand-in for the Bukkit API: keeps and prints what the plug-in gives the player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player {
	private final String name;
	private final List<String> permissions;
	private ItemStack item;
	public final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	public final List<String> messages = new ArrayList<String>();

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	public ItemStack getItemInHand() {
		return item;
	}

	public void setItemInHand(ItemStack item) {
		this.item = item;
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void addPotionEffect(PotionEffect effect) {
		// Each call appends, so a type already present is listed twice; Bukkit keeps one effect
		// per type.
		effects.add(effect);
		System.out.println(name + ": " + effect);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + ": " + message);
	}
}
