/*
 * Exercises the plugin through the stubbed server: each test enables it on a server holding one
 * world and one op player, then sends commands as that player, advances simulated ticks or fires
 * events, and checks world settings, surviving entities and chat output, with section signs turned
 * into ampersands.
 */
package org.example.battleroyale.serveroptimizer;

import static org.junit.Assert.*;

import java.util.List;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.world.*;
import org.junit.Before;
import org.junit.Test;

public class ServeroptimizerTest {

    private static final String ON = "8 400 400 50 30 false", OFF = "10 200 200 70 50 true";
    private final Server server = new Server();
    private final World world = new World();
    private final Chunk chunk = new Chunk(world);
    private final Player admin = new Player(chunk, 7000, true);
    private Serveroptimizer plugin;

    @Before
    public void enable() throws Exception {
        // Registered before enabling so the plugin applies its settings to this world.
        server.worlds.add(world);
        server.players.add(admin);
        plugin = (Serveroptimizer) server.enablePlugin();
    }

    private String say(String line) {
        admin.messages.clear();
        server.dispatchCommand(admin, line);
        return String.join("\n", admin.messages).replace('\u00A7', '&');
    }

    private String settings() {
        return world.viewDistance + " " + world.ticksPerAnimalSpawns + " " + world.ticksPerMonsterSpawns + " "
            + world.monsterSpawnLimit + " " + world.animalSpawnLimit + " " + world.keepSpawnInMemory;
    }

    @Test
    public void enableToggleAndDisableSetTheWorlds() {
        assertEquals(ON, settings());
        assertTrue(say("sopt toggle").endsWith("disabled!"));
        assertEquals(OFF, settings());
        assertTrue(say("sopt status").endsWith("&cDisabled"));
        say("sopt toggle");
        assertEquals(ON, settings());
        assertTrue(say("sopt status").endsWith("&aEnabled"));
        plugin.onDisable();
        assertEquals(OFF, settings());
    }

    @Test
    public void cleanupAndTimerRemoveItemsOlderThan6000Ticks() {
        // Stub entities never age; only the Item above 6000 ticks should go, not the exact-6000
        // Item, the plain Entity or the 7000-tick admin.
        Entity exact = new Item(chunk, 6000), frame = new Entity(chunk, 6001);
        new Item(chunk, 6001);
        // The timer first fires on tick 6000: 5999 ticks keep all four entities, and one more
        // removes the old Item.
        server.tick(5999);
        assertEquals(4, chunk.entities.size());
        server.tick(1);
        assertEquals(List.of(admin, exact, frame), chunk.entities);
        new Item(chunk, 6001);
        // Toggled off, 6000 more ticks remove nothing, yet the cleanup command still does.
        say("sopt toggle");
        server.tick(6000);
        assertEquals(4, chunk.entities.size());
        assertTrue(say("serveroptimizer cleanup").endsWith("performed!"));
        assertEquals(3, chunk.entities.size());
    }

    @Test
    public void perfHelpAndRefusal() {
        // A second chunk, so two are loaded while the admin is the only entity.
        new Chunk(world);
        assertTrue(say("sopt perf").endsWith("Players: &f1\n&eTotal Entities: &f1\n&eLoaded Chunks: &f2"));
        assertTrue(say("sopt").contains("Commands"));
        assertEquals(say("sopt"), say("sopt bogus"));
        Player guest = new Player(chunk, 0, false);
        server.dispatchCommand(guest, "sopt toggle");
        assertEquals(List.of(ChatColor.RED + "You don't have permission to use this command!"), guest.messages);
    }

    @Test
    public void listenersUnforceChunksAndCancelSpawnsPast100Entities() throws Exception {
        chunk.forceLoaded = true;
        server.getPluginManager().callEvent(new ChunkLoadEvent(chunk));
        assertFalse(chunk.forceLoaded);
        CreatureSpawnEvent spawn = new CreatureSpawnEvent(new Location(chunk));
        // Adds an entity before each spawn event; 200 just bounds the loop if spawns are never
        // cancelled.
        while (!spawn.cancelled && chunk.entities.size() < 200) {
            new Entity(chunk, 0);
            server.getPluginManager().callEvent(spawn);
        }
        // The admin plus 100 added: spawns are allowed at 100 entities and cancelled at 101.
        assertEquals(101, chunk.entities.size());
    }
}
