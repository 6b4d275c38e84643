// Stand-in for the Minecraft server, its plugin manager and scheduler. main() is a console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.skionz.pingapi.PingAPI;
import com.skionz.pingapi.PingReply;

public class Server {

	public final File dataFolder;
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private final List<String> players = new ArrayList<String>();
	private long ticks;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		dataFolder = new File(pluginsFolder, (String) description.get("name"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, while Bukkit ties the listener to that plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {ticks + delay, period});
		return tasks.size();
	}

	/**
	 * Gives plain names in a live list that callers may add to, while Bukkit gives an unmodifiable
	 * collection of Player objects.
	 */
	public List<String> getOnlinePlayers() {
		return players;
	}

	public void tick() {
		for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
			long[] time = task.getValue();
			if (time[0] <= ticks) {
				time[0] += time[1];
				task.getKey().run();
			}
		}
		ticks++;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		if (!commands.containsKey(words[0])) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	public PingReply ping(ServerListPingEvent event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Calls every @EventHandler whose parameter accepts the event, in no set order and
				// ignoring its priority, which Bukkit uses to order handlers.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		PingReply reply = new PingReply();
		PingAPI.callPing(reply);
		return reply;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine()) {
				lines.add(in.nextLine());
			}
			lines.add("stop");
		}).start();
		CommandSender console = new CommandSender() {
			public boolean isOp() {
				return true;
			}

			public void sendMessage(String message) {
				System.out.println(message);
			}
		};
		while (true) {
			Thread.sleep(50);
			String line = lines.poll();
			if ("stop".equals(line)) {
				server.plugin.onDisable();
				System.exit(0);
			} else if ("ping".equals(line)) {
				ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
				PingReply reply = server.ping(event);
				System.out.println(event.getMotd() + "\n" + reply.getProtocolName() + "\n" + String.join("\n", reply.getPlayerSample()));
			} else if (line != null) {
				server.dispatch(console, line);
			}
			server.tick();
		}
	}
}
