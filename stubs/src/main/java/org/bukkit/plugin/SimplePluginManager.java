// Stand-in for Bukkit 1.16.5's org.bukkit.plugin.SimplePluginManager: a listener's @EventHandler
// methods run by priority, in the order they were registered; handlers that ignore cancelled
// events skip them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public final class SimplePluginManager implements PluginManager {

    private final List<Entry<Listener, Method>> handlers = new ArrayList<>();

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, and ones without exactly one parameter are skipped
        // silently; Bukkit also scans non-public declared methods and logs a bad signature.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Entry<Listener, Method> handler : new ArrayList<>(handlers)) {
                EventHandler annotation = handler.getValue().getAnnotation(EventHandler.class);
                if (annotation.priority() != priority || !handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
                if (annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (IllegalAccessException | InvocationTargetException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
