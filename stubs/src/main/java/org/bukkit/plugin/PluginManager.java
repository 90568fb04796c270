// Stand-in: Bukkit API.
// Calls each @EventHandler method whose parameter takes the event; an exception there is printed.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import stubs.Server;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();

	/**
	 * The plugin is ignored here, whereas Bukkit ties handlers to it and rejects a disabled
	 * plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (Exception e) {
						Server.server.out.println("Could not pass event to " + listener.getClass().getSimpleName() + ": " + e.getCause());
					}
				}
			}
		}
	}
}
