// Stand-in for Paper's Chunk.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Entity;

public class Chunk {

    public final List<Entity> entities = new ArrayList<>();
    public boolean forceLoaded;

    /**
     * Self-registers in the world; Paper chunks cannot be constructed.
     */
    public Chunk(World world) {
        world.chunks.add(this);
    }

    public Entity[] getEntities() {
        return entities.toArray(new Entity[0]);
    }

    public void setForceLoaded(boolean forceLoaded) {
        this.forceLoaded = forceLoaded;
    }
}
