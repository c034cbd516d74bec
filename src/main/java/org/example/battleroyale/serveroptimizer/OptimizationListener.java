/*
 * Listener registered by the plugin's onEnable: it clears the force-loaded flag on each chunk as
 * it loads and cancels creature spawns in chunks already holding over 100 entities.
 */
package org.example.battleroyale.serveroptimizer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.world.ChunkLoadEvent;

public class OptimizationListener implements Listener {

    private final Serveroptimizer plugin;

    public OptimizationListener(Serveroptimizer plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event) {
        // Оптимизация загрузки чанков
        event.getChunk().setForceLoaded(false);
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // Оптимизация спавна мобов
        if (event.getLocation().getChunk().getEntities().length > 100) {
            // The count covers every entity in the chunk, players and items included, so at 101
            // entities any further spawn there is blocked.
            event.setCancelled(true);
        }
    }
}
