// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
// Calls the @EventHandler methods of the registered listeners in the order they were registered;
// an exception in one is printed, as a server logs it, and the others still run.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<Listener>();
	private final PrintStream out;

	public PluginManager(PrintStream out) {
		this.out = out;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		for(Listener listener : new ArrayList<Listener>(listeners)) {
			for(Method method : listener.getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch(InvocationTargetException e) {
						out.println("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to " + listener.getClass().getSimpleName());
						e.getCause().printStackTrace(out);
					} catch(IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
