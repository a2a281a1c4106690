// Stand-in for the Bukkit API: counts ticks, 20 a second, and runs the tasks that fall due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		Runnable runnable;
		long next;
		long period;
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		Task added = new Task();
		added.runnable = task;
		added.next = tick + delay;
		added.period = period;
		tasks.add(added);
		return tasks.size();
	}

	public void runTicks(long ticks) {
		for (long end = tick + ticks; tick < end; tick++) {
			for (Task task : tasks) {
				if (task.next == tick) {
					task.runnable.run();
					task.next += task.period;
				}
			}
		}
	}
}
