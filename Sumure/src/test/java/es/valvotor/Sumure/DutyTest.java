/*
 * Tests the Sumure plug-in end to end: each test loads the compiled classes into a Server with a
 * fresh temporary plugins folder, types command lines through run and compares all the printed
 * text.
 */
package es.valvotor.Sumure;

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
		// load finds plugin.yml only under this folder, so the plug-in must be compiled with its
		// resources first.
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
	public void operatorTogglesDutyAndGameMode() {
		assertEquals("§e---\nAlex§a is now on duty\n§e---\n[Alex] §aOn duty, in creative\n"
				+ "Alex is now in CREATIVE\n", run("op Alex", "Alex /duty"));
		assertEquals("§e---\nAlex§c is now off duty\n§e---\nAlex is now in SURVIVAL\n", run("Alex /duty"));
	}

	@Test
	public void nonOperatorRefusedConsoleIgnored() {
		// The console's plain duty is ignored by this plug-in, so only Bob's two refusals print.
		assertEquals("[Bob] §cNo permission\n".repeat(2), run("Bob /duty", "Bob /dreload", "duty"));
	}

	@Test
	public void reloadRereadsConfig() throws IOException {
		run("Bob /duty");
		Files.writeString(plugins.toPath().resolve("newDuty/config.yml"), "noPermission: Nope");
		// The rewritten file lacks message-onduty, so getBoolean gives false and only the
		// game-mode lines follow.
		assertEquals("§eCONSOLE§a, newDuty has been Reloaded\nAlex is now in CREATIVE\n"
				+ "Bob is now in CREATIVE\nAlex is now in SURVIVAL\n",
				run("dreload", "op Alex", "op Bob", "Alex /duty", "Bob /duty", "Alex /duty"));
	}
}
