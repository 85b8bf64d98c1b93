// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager
{
  private final List<Listener> listeners = new ArrayList<Listener>();

  /**
   * Bukkit loads a jar and leaves enabling to enablePlugin; this reads plugin.yml from the
   * classpath and enables at once.
   */
  public Plugin loadPlugin(File pluginsFolder) throws Exception
  {
    Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin)Class.forName((String)yml.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(new File(pluginsFolder, (String)yml.get("name")));
    for (Object name : ((Map<?, ?>)yml.get("commands")).keySet()) Bukkit.getServer().addCommand((String)name);
    plugin.onEnable();
    return plugin;
  }

  /**
   * Bukkit also unregisters listeners and cancels tasks; this stub does neither.
   */
  public void disablePlugin(Plugin plugin)
  {
    plugin.onDisable();
  }

  public void registerEvents(Listener listener, Plugin plugin)
  {
    listeners.add(listener);
  }

  public void callEvent(Event event) throws Exception
  {
    for (Listener listener : listeners)
    {
      for (Method method : listener.getClass().getMethods())
      {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
      }
    }
  }
}
