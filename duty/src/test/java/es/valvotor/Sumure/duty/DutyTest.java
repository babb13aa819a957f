/*
 * Tests the duty plug-in the same way: command lines are typed through run on a Server over a
 * temporary plugins folder, and all output is compared as text.
 */
package es.valvotor.Sumure.duty;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class DutyTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private File plugins;
	private Server server;

	@Before
	public void start() throws Exception {
		plugins = Files.createTempDirectory("plugins").toFile();
		server = new Server(out, plugins);
		server.load(new File("target/classes"));
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(UTF_8);
	}

	@Test
	public void enablesAndDisables() {
		server.stop();
		assertEquals("§anewDuty has been enabled\n§cnewDuty has been disabled\n", out.toString(UTF_8));
	}

	@Test
	public void operatorAndConsoleToggleDuty() {
		// The console is op and is tracked under its own name, so Alex's second /duty turns only
		// Alex off; no game-mode lines appear.
		assertEquals("§e---\nAlex§a is now on duty\n§e---\n[Alex] §aOn duty\n"
				+ "§e---\nCONSOLE§a is now on duty\n§e---\n§aOn duty\n§e---\nAlex§c is now off duty\n§e---\n",
				run("op Alex", "Alex /duty", "duty", "Alex /duty"));
	}

	@Test
	public void nonOperatorRefused() {
		assertEquals("[Bob] §cNo permission\n".repeat(2), run("Bob /duty", "Bob /dreload"));
	}

	@Test
	public void reloadRereadsConfig() throws IOException {
		run("Bob /duty");
		Files.writeString(plugins.toPath().resolve("newDuty/config.yml"), "noPermission: Nope");
		// Bob /duty ran once before the file was rewritten, so the old config was cached, and Nope
		// proves that dreload reread it.
		assertEquals("§anewDuty Reloaded\n[Bob] Nope\n", run("dreload", "Bob /duty"));
	}
}
