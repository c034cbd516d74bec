// Stand-in for Paper's ChunkLoadEvent.
package org.bukkit.event.world;

import org.bukkit.Chunk;

public record ChunkLoadEvent(Chunk chunk) {

    public Chunk getChunk() {
        return chunk;
    }
}
