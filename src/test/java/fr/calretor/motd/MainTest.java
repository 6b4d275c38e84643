/*
 * Tests the plugin end to end through the stub server. Before each test a fresh server is built
 * over a temporary plugins folder, which enables the plugin. The test then acts as the command
 * sender itself: it sends command lines, ticks the scheduler and fires pings, and checks the
 * replies, the config file and the ping reply.
 */
package fr.calretor.motd;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.server.ServerListPingEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.skionz.pingapi.PingReply;

public class MainTest implements CommandSender {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Path config;
	private boolean op = true;
	/**
	 * Holds only the last message sent and is never cleared, so run returns the previous reply
	 * when a command sends nothing.
	 */
	private String said;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		config = folder.getRoot().toPath().resolve("Motd/config.yml");
	}

	private String run(String line) {
		server.dispatch(this, line);
		return said;
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		said = message;
	}

	/**
	 * Runs 20 ticks per second of game time, so after(3) ticks 60 times and then asks the plugin
	 * for the timer.
	 */
	private String after(int seconds) {
		for (int i = 0; i < 20 * seconds; i++) {
			server.tick();
		}
		return run("timer");
	}

	@Test
	public void enablingWritesConfig() throws Exception {
		// The config was written when start() enabled the plugin, before this body runs; the
		// expected text is in the block style FileConfiguration dumps with.
		assertEquals("Timer:\n  Seconds: 0\n  Minutes: 0\n  Hours: 0\n  Timer: 00:00:00\nMOTD:\n  inTimer: '&eIn %timer% !'\n",
				new String(Files.readAllBytes(config), "UTF-8"));
	}

	@Test
	public void settimerThenResettimer() {
		assertEquals("§aTimer modified ! 01:02:03", run("settimer 1 2 3"));
		run("settimer 4 5");
		// A non-number argument is expected to fail inside the plugin, and dispatch turns that
		// RuntimeException into this message.
		assertEquals("An internal error occurred while attempting to perform this command", run("settimer 4 x 6"));
		assertEquals("§aTimer was reset ! 01:02:03", run("resettimer"));
	}

	@Test
	public void gotimerCountsDownAndStopsAtZero() {
		run("settimer 1 0 1");
		op = false;
		run("gotimer");
		assertEquals("§aTimer: 00:00:00", after(1));
		op = true;
		run("gotimer");
		assertEquals("§aTimer: 01:00:00", after(1));
		assertEquals("§aTimer: 00:59:59", after(1));
		run("settimer 0 0 1");
		run("gotimer");
		assertEquals("§aTimer: 00:00:01", after(3));
	}

	@Test
	public void stoptimer() {
		run("settimer 0 0 5");
		run("gotimer");
		op = false;
		run("stoptimer");
		assertEquals("§aTimer: 00:00:04", after(1));
		op = true;
		assertEquals("§cTimer stoped ! ", run("stoptimer"));
		assertEquals("§aTimer: 00:00:04", after(2));
	}

	@Test
	public void reloadtimerThenMotd() throws Exception {
		// Minutes is left out, and the expected 02:00:07 shows it read as 0; %n% is expected to
		// become the platform line separator.
		Files.write(config, "Timer:\n  Hours: 2\n  Seconds: 7\nMOTD:\n  inTimer: '&eIn %timer%%n%!'\n".getBytes());
		assertEquals("§aTimer reloaded ! 02:00:07", run("reloadtimer"));
		ServerListPingEvent ping = new ServerListPingEvent("Own");
		server.ping(ping);
		assertEquals("Own", ping.getMotd());
		run("gotimer");
		server.ping(ping);
		assertEquals("§eIn 02:00:07" + System.lineSeparator() + "!", ping.getMotd());
	}

	@Test
	public void pingReply() throws Exception {
		server.getOnlinePlayers().add("Alice");
		server.getOnlinePlayers().add("Bob");
		PingReply reply = server.ping(new ServerListPingEvent("Own"));
		assertEquals(-1, reply.getProtocolVersion());
		assertEquals("§eHello ! §8> §a§b2", reply.getProtocolName());
		assertEquals(11, reply.getPlayerSample().size());
	}
}
