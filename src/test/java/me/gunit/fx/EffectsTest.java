/*
 * Tests the Effects plug-in end to end: enable writes a config.yml into a temporary plugins folder
 * and has Server load and enable the plug-in. Each test then clicks as a player, advances the
 * scheduler and checks the effects and messages that Player recorded. The scheduler counts 20
 * ticks a second, so each wait is seconds times 20.
 */
package me.gunit.fx;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class EffectsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Server server = new Server();
	/**
	 * Field order matters here: server must already exist when join is called.
	 */
	private final Player alice = server.join("alice", "effects.use");
	private File config;

	private Effects enable(String yaml) throws Exception {
		// Server.enable looks for config.yml in plugins/<name from plugin.yml>, so this folder
		// name has to match that name.
		config = new File(folder.newFolder("Effects"), "config.yml");
		Files.write(config.toPath(), yaml.getBytes("UTF-8"));
		return (Effects) server.enable(folder.getRoot());
	}

	@Test
	public void enableKeepsSetValuesAndWritesMissingDefaults() throws Exception {
		enable("Speed-Time: 3\nHaste-Power: 4\nCooldown: 5\nPickaxe-Skills-Msg: '&aPick'\n");
		Map<String, Object> written = new Yaml().load(Files.newBufferedReader(config.toPath()));
		// The four keys given here plus the defaults added for missing keys make 20 in the saved
		// file.
		assertEquals(20, written.size());
		assertEquals(5, written.get("Cooldown"));
		server.click(alice, RIGHT_CLICK_AIR, IRON_PICKAXE);
		// Speed-Time 3 becomes 60 ticks and Haste-Power 4 becomes amplifier 3, since PotionEffect
		// prints type, ticks and amplifier.
		assertEquals("[SPEED 60 1, FAST_DIGGING 300 3]", alice.effects.toString());
		assertEquals("[§aPick]", alice.messages.toString());
		// Cooldown is 5 seconds, so 100 ticks later the second click adds two more effects.
		server.getScheduler().runTicks(5 * 20);
		server.click(alice, RIGHT_CLICK_AIR, IRON_PICKAXE);
		assertEquals(4, alice.effects.size());
	}

	@Test
	public void swordGivesSixEffects() throws Exception {
		enable("");
		server.click(alice, RIGHT_CLICK_BLOCK, GOLD_SWORD);
		assertEquals("[INCREASE_DAMAGE 300 1, REGENERATION 300 1, SPEED 300 1, DAMAGE_RESISTANCE 300 1, FIRE_RESISTANCE 300 1, ABSORPTION 300 1]", alice.effects.toString());
		assertEquals("[§9§lmmoLite> §a§oRage has been activated for 15 seconds!]", alice.messages.toString());
	}

	@Test
	public void pickaxeShovelAndAxeGiveSpeedAndHaste() throws Exception {
		enable("Pickaxe-Skills-Msg: WOOD_PICKAXE\nShovel-Skills-Msg: DIAMOND_SPADE\nAxe-Skills-Msg: STONE_AXE\n");
		for (Material tool : new Material[] { WOOD_PICKAXE, DIAMOND_SPADE, STONE_AXE }) {
			// A new player for each tool, since one player's cooldown would block the next tool.
			Player player = server.join(tool.name(), "effects.use");
			server.click(player, RIGHT_CLICK_AIR, tool);
			assertEquals("[SPEED 300 1, FAST_DIGGING 300 1]", player.effects.toString());
			assertEquals("[" + tool + "]", player.messages.toString());
		}
	}

	@Test
	public void toolsShareOneCooldownThatPausesOffline() throws Exception {
		enable("");
		server.click(alice, RIGHT_CLICK_AIR, IRON_SWORD);
		server.getScheduler().runTicks(30 * 20);
		server.click(alice, RIGHT_CLICK_AIR, WOOD_AXE);
		assertEquals(6, alice.effects.size());
		// Index 0 holds the sword's message; the axe is refused with 60 seconds still left after
		// 30 passed.
		assertEquals("§9§lmmoLite> §8§oYou must wait §b§l60§8§o seconds before using this again!", alice.messages.get(1));
		server.quit("alice");
		server.getScheduler().runTicks(100 * 20);
		Player back = server.join("alice", "effects.use");
		server.getScheduler().runTicks(59 * 20);
		server.click(back, RIGHT_CLICK_AIR, WOOD_AXE);
		// The 100 seconds offline did not count: after 59 online seconds, one second is still
		// left.
		assertEquals(true, back.messages.get(0).contains("wait §b§l1§"));
		server.getScheduler().runTicks(20);
		server.click(back, RIGHT_CLICK_AIR, WOOD_AXE);
		assertEquals(2, back.effects.size());
	}

	@Test
	public void onlyRightClicksWithAToolAndPermissionAct() throws Exception {
		Effects plugin = enable("");
		Player bob = server.join("bob");
		server.click(bob, RIGHT_CLICK_AIR, DIAMOND_PICKAXE);
		assertEquals("[§9§lmmoLite> §c§oInsufficient permissions to do this]", bob.messages.toString());
		server.click(alice, LEFT_CLICK_BLOCK, DIAMOND_SWORD);
		server.click(alice, RIGHT_CLICK_AIR, AIR);
		// A missing permission, a left click and an empty hand give no effects and start no
		// cooldown.
		assertEquals(0, bob.effects.size() + alice.effects.size() + alice.messages.size() + plugin.cooldown.size());
	}
}
