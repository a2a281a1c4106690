// Stand-in for the Bukkit API.
package org.bukkit.potion;

public enum PotionEffectType {
	INCREASE_DAMAGE, REGENERATION, SPEED, DAMAGE_RESISTANCE, FIRE_RESISTANCE, ABSORPTION, FAST_DIGGING
}
