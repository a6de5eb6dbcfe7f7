package net.alletia.administrationpanel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;

// Loads the built plugin (target/classes) into the stand-in server as it loads the jar, and drives it by console lines.
public abstract class ServerTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	protected Server server;
	protected String enableOutput;
	private ByteArrayOutputStream output = new ByteArrayOutputStream();
	
	@Before
	public void startServer() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		server.loadPlugin(new File("target/classes"));
		// What enabling printed is kept here and cleared, so the first run() sees only its own
		// lines.
		enableOutput = take();
	}
	
	// Runs console lines and returns what they printed; no handler may fail on the way.
	protected String run(String... lines) throws Exception {
		for(String line : lines) {
			Console.run(server, line);
		}
		String printed = take();
		// dispatchCommand prints [SEVERE] when a handler throws; this turns that into a failure.
		assertFalse(printed, printed.contains("[SEVERE]"));
		return printed;
	}
	
	// Changes a file of the data folder, as a server owner would, and starts the server anew.
	protected void restartWith(String file, String from, String to) throws Exception {
		Path path = new File(folder.getRoot(), "plugins/AdministrationPanel/" + file).toPath();
		String text = new String(Files.readAllBytes(path), "UTF-8");
		// If the default text changes, fail rather than test an unchanged file.
		assertTrue(text, text.contains(from));
		Files.write(path, text.replace(from, to).getBytes("UTF-8"));
		// The new server starts without players, and Bukkit now points to it; the data folder is
		// kept.
		startServer();
	}
	
	protected static void assertHas(String out, String... lines) {
		for(String line : lines) {
			assertTrue(out, out.contains(line));
		}
	}
	
	private String take() throws Exception {
		String printed = output.toString("UTF-8");
		output.reset();
		return printed;
	}
}
