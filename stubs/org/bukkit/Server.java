// Stand-in for the Paper server, its plugin manager, scheduler and console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final List<World> worlds = new ArrayList<>();
    public final List<Player> players = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final long start = System.nanoTime();
    private long ticks;
    private Map<String, Object> description;
    private JavaPlugin plugin;

    public List<World> getWorlds() {
        return worlds;
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    /**
     * The server stands in for its own plugin manager and scheduler, unlike Paper, where these are
     * separate objects.
     */
    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {ticks + delay, period});
    }

    /**
     * Time advances only when tick is called, unlike Paper's running clock; a timer fires when the
     * counter reaches its next due tick.
     */
    public void tick(long count) {
        for (long i = 0; i < count; i++) {
            ticks++;
            tasks.forEach((task, time) -> {
                if (time[0] == ticks) {
                    time[0] += time[1];
                    task.run();
                }
            });
        }
    }

    /**
     * Gives one rate measured since construction, unlike Paper, which returns three recent
     * averages.
     */
    public double[] getTPS() {
        return new double[] {ticks / ((System.nanoTime() - start) / 1e9)};
    }

    public JavaPlugin enablePlugin() throws Exception {
        description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = this;
        plugin.onEnable();
        return plugin;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        String label = words[0].toLowerCase();
        Map<String, Map<String, List<String>>> commands = (Map) description.get("commands");
        for (String name : commands.keySet()) {
            if (name.equals(label) || commands.get(name).getOrDefault("aliases", List.of()).contains(label)) {
                plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length));
                return true;
            }
        }
        return false;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.worlds.add(new World());
        server.enablePlugin();
        CommandSender console = new CommandSender() {
            @Override
            public boolean hasPermission(String name) {
                return true;
            }

            @Override
            public void sendMessage(String message) {
                System.out.println(message.replaceAll("\u00A7.", ""));
            }
        };
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            server.tick((System.nanoTime() - server.start) / 50_000_000 - server.ticks);
            if (!server.dispatchCommand(console, input.nextLine())) {
                System.out.println("Unknown command");
            }
        }
        server.plugin.onDisable();
    }
}
