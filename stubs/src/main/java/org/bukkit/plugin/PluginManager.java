// Stand-in for the Bukkit API (not the real one): the loaded plug-ins by name, and the listeners
// that events are handed to.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import standin.ConsoleServer;

public class PluginManager {
	/** Loaded plug-ins by the name in their plugin.yml, kept by the console server. */
	public final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private record Handler(Listener listener, Method method) {
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Each public @EventHandler method of the listener gets the events of its parameter's type. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Hands the event to every handler that takes it; one that throws is printed and skipped. */
	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					ConsoleServer.out.print("Could not pass " + event.getClass().getSimpleName() + ": ");
					(e.getCause() == null ? e : e.getCause()).printStackTrace(ConsoleServer.out);
				}
			}
		}
	}
}
