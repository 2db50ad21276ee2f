// Stand-in for the Bukkit server (the host): the plain server that loads this plugin for the tests and the example.
package org.bukkit.standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** A server with one world of blocks, the players that joined, the console and one plugin. */
public class StandInServer implements Server, PluginManager {
    private final File root;
    private final List<Player> players = new ArrayList<Player>();
    private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
    private final StandInSender console = new StandInSender("CONSOLE");

    /** A server whose plugins/ folder lies in root. */
    public StandInServer(File root) {
        this.root = root;
    }

    /**
     * Loads the plugin as a server does: reads plugin.yml from the classpath, creates its main class, gives it
     * this server, its data folder and the commands it declares, and enables it.
     */
    public JavaPlugin loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
            commands.put((String) name, new PluginCommand());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(new File(root, "plugins"), (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public StandInPlayer addPlayer(String name, String... permissions) {
        StandInPlayer player = new StandInPlayer(name, permissions);
        players.add(player);
        return player;
    }

    public StandInSender getConsoleSender() {
        return console;
    }

    /** Runs a typed command line, without its slash, as the sender; false for an unknown command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) return false;
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** The block at this position; the same block each time. */
    public Block getBlockAt(int x, int y, int z) {
        List<Integer> position = Arrays.asList(x, y, z);
        Block block = blocks.get(position);
        if (block == null) blocks.put(position, block = new StandInBlock(this, x, y, z));
        return block;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Player[] getOnlinePlayers() {
        return players.toArray(new Player[0]);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods())
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.put(method, listener);
            }
    }

    /** Hands the event to its handlers; what a handler throws is thrown on, so that a test sees it. */
    @Override
    public void callEvent(Event event) {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet())
            if (handler.getKey().getParameterTypes()[0].isInstance(event))
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
    }
}
