// Stand-in for Paper's Entity.
package org.bukkit.entity;

import org.bukkit.Chunk;

public class Entity {

    private final Chunk chunk;
    /**
     * Fixed at construction, unlike Paper, where entities age each tick.
     */
    private final int ticksLived;

    public Entity(Chunk chunk, int ticksLived) {
        this.chunk = chunk;
        this.ticksLived = ticksLived;
        chunk.entities.add(this);
    }

    public int getTicksLived() {
        return ticksLived;
    }

    public void remove() {
        chunk.entities.remove(this);
    }
}
