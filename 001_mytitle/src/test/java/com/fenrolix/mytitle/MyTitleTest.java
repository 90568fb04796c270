/*
 * Drives the plugin through stubs.Server. The first run call builds the server, which loads and
 * enables the plugin. Every call then feeds its lines and returns what the console and players
 * were sent, clearing it afterwards. Each test gets a fresh temporary folder, so config.yml starts
 * as the bundled copy written on enable. config edits that file in place, so it needs the first
 * run to have happened.
 */
package com.fenrolix.mytitle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Server;

class MyTitleTest {
	@TempDir
	File folder;
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	Server server;

	String run(String... lines) throws Exception {
		if (server == null) {
			server = new Server(folder, new PrintStream(bytes, true, "UTF-8"));
			server.load(getClass().getClassLoader());
		}
		for (String line : lines) {
			server.run(line);
		}
		String out = bytes.toString("UTF-8");
		// Clearing the buffer makes each result hold only the output caused by this call's lines.
		bytes.reset();
		return out;
	}

	void config(String from, String to) throws Exception {
		Path file = folder.toPath().resolve("plugins/MyTitle/config.yml");
		// Plain text replace: if from does not match the file's text exactly, nothing changes.
		Files.write(file, new String(Files.readAllBytes(file), "UTF-8").replace(from, to).getBytes("UTF-8"));
	}

	@Test
	void enableThenJoinWithoutNoticeWhileLatestIsUnknown() throws Exception {
		// The expected output assumes the update request fails, so enabling prints only the error.
		assertEquals("[console] §cError while checking update.\n", run());
		// Steve is an operator, yet with no known latest version he gets only the title and the
		// sound.
		assertEquals("[Steve] title: §6Welcome | subtitle: §eSteve | fade 10/70/20\n"
				+ "[Steve] sound: ENTITY_PLAYER_LEVELUP volume 1.0 pitch 1.0\n", run("join Steve op"));
		config("Title-On-Join: true", "Title-On-Join: false");
		// Index 1 drops the reload reply and leaves Alex's output: only the sound, since titles
		// are now off.
		assertEquals("[Alex] sound: ENTITY_PLAYER_LEVELUP volume 1.0 pitch 1.0\n", run("console mytitle reload", "join Alex").split("\n", 2)[1]);
	}

	@Test
	void operatorsGetTheNoticeOfAKnownNewerVersion() throws Exception {
		run();
		((MyTitle) server.plugin).latestversion = "9.9";
		String out = run("join Steve op", "join Alex");
		assertTrue(out.startsWith("[Steve] §8§m---") && out.contains("[Steve] §7The §f9.9 §7version") && out.contains("running the version §f1.0"));
		// Alex's first line is his title, so the non-operator got no notice ahead of it.
		assertTrue(out.indexOf("[Alex] title") == out.indexOf("[Alex]"));
	}

	@Test
	void helpForNoneOrSeveralArguments() throws Exception {
		String help = "[console] §8§m----------------------------\n[console] §e/mytitle reload §7- reloads the config\n"
				+ "[console] §e/mytitle options §7- opens the options screen\n[console] /mytitle <reload|options>\n";
		run();
		assertEquals(help, run("console mytitle"));
		// Three words are treated like none: both give the help block.
		assertEquals(help, run("console mytitle reload now"));
	}

	@Test
	void reloadReadsTheNewPrefix() throws Exception {
		run("join Steve op");
		// Swaps the bundled prefix text in the file; after the reload, the reply carries the new
		// prefix.
		config("'&8[&f&lMy&e&lTitle&8]'", "'&5[MT]'");
		assertEquals("[console] §5[MT] §aConfig reloaded!\n", run("console mytitle reload"));
		assertEquals("[Steve] §5[MT] §aConfig reloaded!\n", run("Steve mytitle reload"));
	}

	@Test
	void optionsScreenForOperatorsOnly() throws Exception {
		String out = run("join Steve op", "join Alex", "Steve mytitle options");
		assertTrue(out.contains("[Steve] inventory: §cOptions MyTitle | 45 slots\n[Steve]   slot 0: STAINED_GLASS_PANE:15 \n"));
		// 45 slots less the three buttons at 20, 22 and 24 leaves 42 panes.
		assertEquals(42, out.split("STAINED_GLASS_PANE:15").length - 1);
		assertTrue(out.contains("slot 19: STAINED_GLASS_PANE:15 \n[Steve]   slot 20: EMERALD_BLOCK:0 §aSet §9§lTrue §aTitles on Join\n"));
		assertTrue(out.contains("slot 22: REDSTONE_COMPARATOR:0 §2Reload Config\n") && out.contains("slot 24: REDSTONE_BLOCK:0 §cSet"));
		// The console cannot open the screen, and a non-operator is refused the reload.
		assertTrue(run("console mytitle options").startsWith("[console] §8[§f§lMy§e§lTitle§8] §cYou can not run"));
		assertTrue(run("Alex mytitle reload").startsWith("[Alex] §8[§f§lMy§e§lTitle§8] §cYou do not have permission"));
	}
}
