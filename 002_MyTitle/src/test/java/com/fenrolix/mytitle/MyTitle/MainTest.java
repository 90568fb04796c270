/*
 * Tests the plugin through stubs.Server. run builds the server and enables the plugin on its first
 * call, then feeds each line and returns, and clears, the output it caused. config edits
 * plugins/MyTitle/config.yml by plain text replace, writes the given text as the whole file when
 * none exists, and returns the result, so once the file exists config("", "") just reads it back.
 * The update test replaces the JVM-wide default TLS socket factory and opens port 443 on loopback.
 */
package com.fenrolix.mytitle.MyTitle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Server;
import stubs.UpdateServer;

class MainTest {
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
		bytes.reset();
		return out;
	}

	String config(String from, String to) throws Exception {
		Path file = folder.toPath().resolve("plugins/MyTitle/config.yml");
		Files.createDirectories(file.getParent());
		String text = file.toFile().exists() ? new String(Files.readAllBytes(file), "UTF-8").replace(from, to) : to;
		Files.write(file, text.getBytes("UTF-8"));
		return text;
	}

	@Test
	void enableWritesConfigAndDisableSaysSo() throws Exception {
		String out = run();
		// Enabling prints a banner with the plugin.yml version 1.1 and ends with the update error,
		// since no update server is running here.
		assertTrue(out.startsWith("[console] §4§m---") && out.contains("§aVersion: §f1.1"));
		assertTrue(out.endsWith("[console] §cError while checking update.\n"));
		// The written file holds the defaults too, such as False-Name.
		assertTrue(config("", "").contains("False-Name: '&cSet &4&lFalse &cTitles on Join'"));
		// Called directly, because the server's line commands include no disable.
		server.plugin.onDisable();
		assertEquals("[console] §aMyTitle has been disabled\n", run());
	}

	@Test
	void olderConfigGetsOnlyTheMissingKeys() throws Exception {
		// Written before enabling, so the plugin starts from this two-key file.
		config("", "Title: '&aHi'\nTitle-GUI: '&bMine'\n");
		run();
		String text = config("", "");
		// The user's lines stay first and unchanged, the missing defaults are added after them,
		// and Usage: is never added.
		assertTrue(text.startsWith("Title: '&aHi'\nTitle-GUI: '&bMine'\n"));
		assertTrue(text.contains("Only-Player:") && text.contains("True-Name:") && text.contains("Reload-Name:") && text.contains("False-Name:"));
		assertFalse(text.contains("Usage:"));
	}

	@Test
	void joinSendsTitleAndSoundWithoutNoticeWhileLatestIsUnknown() throws Exception {
		// Server reads server.properties in its constructor, so this file must exist before the
		// first run.
		Files.write(folder.toPath().resolve("server.properties"), "server-name=Lobby\nserver-ip=1.2.3.4\n".getBytes("UTF-8"));
		run();
		// The subtitle carries the server name and IP taken from that file.
		assertEquals("[Steve] title: §6Welcome §eSteve | subtitle: §7to Lobby (1.2.3.4) | fade 10/70/20\n"
				+ "[Steve] sound: ENTITY_PLAYER_LEVELUP volume 1.0 pitch 1.0\n", run("join Steve op"));
		// With an unknown sound name, the title still arrives after the reload and an
		// IllegalArgumentException shows in the output. A bare "Alex mytitle" is answered by the
		// permission refusal.
		config("Sound: ENTITY_PLAYER_LEVELUP", "Sound: NO_SUCH_SOUND");
		String out = run("console mytitle reload", "join Alex", "Alex mytitle");
		assertTrue(out.contains("[Alex] title:") && out.contains("IllegalArgumentException") && out.contains("[Alex] §cYou do not"));
		config("Title-On-Join: true", "Title-On-Join: false");
		// With titles off, Bob's join prints nothing once the reload reply is removed.
		assertEquals("", run("console mytitle reload", "join Bob").replace("[console] §aConfig reloaded!\n", ""));
	}

	@Test
	void operatorsGetTheNoticeOfAKnownNewerVersion() throws Exception {
		run();
		((Main) server.plugin).latestversion = "9.9";
		String out = run("join Steve op", "join Alex");
		assertTrue(out.startsWith("[Steve] §8§m---") && out.contains("[Steve] §7The §f9.9 §7version"));
		// Only the operator gets the notice.
		assertFalse(out.contains("[Alex] §7The"));
	}

	@Test
	void commandArgumentsAndPermission() throws Exception {
		run("join Steve op", "join Alex");
		assertEquals("[console] §cUsage:\n[console] /mytitle <reload|options>\n", run("console mytitle"));
		// An extra word and an unknown word both give the Unknown argument reply.
		assertTrue(run("Steve mytitle reload now").startsWith("[Steve] §cUnknown argument.\n"));
		assertTrue(run("Steve mytitle nope").startsWith("[Steve] §cUnknown argument.\n"));
		// The options screen needs a player, and a non-operator is refused it.
		assertTrue(run("console mytitle options").startsWith("[console] §cYou can not run that command from console!\n"));
		assertTrue(run("Alex mytitle options").startsWith("[Alex] §cYou do not have permission to do that!\n"));
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		run("join Steve op");
		config("Config reloaded!", "Fresh!");
		assertEquals("[console] §aFresh!\n", run("console mytitle reload"));
		assertEquals("[Steve] §aFresh!\n", run("Steve mytitle reload"));
	}

	@Test
	void optionsScreenButtons() throws Exception {
		// Only the three buttons are listed, in slots 20, 22 and 24.
		String out = run("join Steve op", "Steve mytitle options");
		assertTrue(out.endsWith("[Steve] inventory: §cOptions MyTitle | 45 slots\n"
				+ "[Steve]   slot 20: EMERALD_BLOCK:0 §aSet §9§lTrue §aTitles on Join\n"
				+ "[Steve]   slot 22: REDSTONE_COMPARATOR:0 §2Reload Config\n"
				+ "[Steve]   slot 24: REDSTONE_BLOCK:0 §cSet §4§lFalse §cTitles on Join\n"));
		// Slot 24 is cancelled and saves Title-On-Join false at once, so Alex's join then prints
		// nothing.
		assertEquals("[Steve] (click cancelled)\n", run("click Steve 24"));
		assertTrue(config("", "").contains("Title-On-Join: false"));
		assertEquals("", run("join Alex"));
		run("click Steve 20");
		assertTrue(config("", "").contains("Title-On-Join: true"));
		config("Config reloaded!", "Fresh!");
		// Slot 22 reloads the edited file before replying, so the new message comes first, then
		// the cancel line.
		assertEquals("[Steve] §aFresh!\n[Steve] (click cancelled)\n", run("click Steve 22"));
		// After Title-GUI is renamed and reloaded, Steve's open screen keeps the old title. The
		// listener therefore ignores the click: it is allowed, and the setting stays true.
		config("Options MyTitle", "Other");
		assertEquals("[Steve] (click allowed)\n", run("console mytitle reload", "click Steve 24").replace("[console] §aFresh!\n", ""));
		assertTrue(config("", "").contains("Title-On-Join: true"));
	}

	@Test
	void updateNoticeFollowsTheUpdateApi() throws Exception {
		File store = new File(folder, "update.p12");
		// Makes a self-signed key pair named for api.spigotmc.org in a PKCS12 store with the
		// password changeit. The same store is trusted by the client below and served by
		// UpdateServer.
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-dname", "CN=api.spigotmc.org",
				"-ext", "SAN=dns:api.spigotmc.org", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit").start().waitFor();
		KeyStore trusted = KeyStore.getInstance("PKCS12");
		trusted.load(new FileInputStream(store), "changeit".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(trusted);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(null, trust.getTrustManagers(), null);
		// Becomes the default for every HttpsURLConnection created later in this JVM, including
		// the plugin's update request.
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		for (String version : new String[] { "9.9", "1.1", "1.1.1-beta" }) {
			UpdateServer.main(new String[] { version, store.getPath(), "changeit" });
			try {
				// Dropping the server makes run build a new one, so the plugin enables and checks
				// again against this answer.
				server = null;
				String out = run();
				assertFalse(out.contains("Error while checking update."));
				// The console check is only meaningful for 9.9, because the other answers never
				// contain that text.
				assertEquals(version.equals("9.9"), out.contains("[console] §7The §f9.9 §7version"));
				out = run("join Steve op", "join Alex");
				// Operators are told of any answer other than the running 1.1, including
				// 1.1.1-beta.
				assertEquals(!version.equals("1.1"), out.contains("[Steve] §7The §f" + version + " §7version"));
				assertFalse(out.contains("[Alex] §7The"));
			} finally {
				// Stopping frees port 443 before the next version's server binds it.
				UpdateServer.server.stop(0);
			}
		}
	}
}
