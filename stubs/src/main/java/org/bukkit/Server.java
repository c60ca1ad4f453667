// Stand-in for the Bukkit server: loads a plugin by its plugin.yml and runs it from a console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;
    private long ticks;

    public Server(ClassLoader loader, File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        ConfigurationSection description = new ConfigurationSection(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
        for (String name : description.getConfigurationSection("commands").getKeys(false)) {
            commands.put(name, new Command(name, description.getString("commands." + name + ".usage")));
        }
        plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.getString("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        Server server = new Server(loader, new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        Scanner in = new Scanner(System.in);
        while (server.handle(in.hasNextLine() ? in.nextLine() : "stop")) {
        }
    }

    public boolean handle(String line) throws Exception {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> pluginManager.callEvent(new PlayerJoinEvent(new Player(words[1], players, out)));
            case "move" -> {
                Player player = players.get(words[1]);
                Location to = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
                pluginManager.callEvent(event);
                player.teleport(event.getTo());
                out.println(words[1] + " is at " + event.getTo());
            }
            case "cmd" -> dispatch(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "tick" -> {
                for (long n = Long.parseLong(words[1]); n > 0; n--) {
                    tick();
                }
            }
            case "stop" -> {
                plugin.onDisable();
                return false;
            }
            default -> dispatch(out::println, words);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void tick() {
        ticks++;
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            if (tasks.get(task) <= ticks) {
                tasks.remove(task);
                task.run();
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Matches the exact name only, unlike Bukkit, which also matches a name prefix ignoring case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    /**
     * Bukkit's Server has no such method, and its scheduler keeps every scheduled task; this map
     * is keyed by the Runnable, so scheduling the same one again replaces its earlier due tick.
     */
    public void runTaskLater(Runnable task, long delay) {
        tasks.put(task, ticks + delay);
    }
}
