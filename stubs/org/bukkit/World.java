// Stand-in for Paper's World.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Entity;

public class World {

    public final List<Chunk> chunks = new ArrayList<>();
    public int viewDistance, ticksPerAnimalSpawns, ticksPerMonsterSpawns, monsterSpawnLimit, animalSpawnLimit;
    public boolean keepSpawnInMemory;

    /**
     * Stores any value, unlike Paper, which rejects view distances outside its allowed range.
     */
    public void setViewDistance(int value) {
        viewDistance = value;
    }

    public void setTicksPerAnimalSpawns(int value) {
        ticksPerAnimalSpawns = value;
    }

    public void setTicksPerMonsterSpawns(int value) {
        ticksPerMonsterSpawns = value;
    }

    public void setMonsterSpawnLimit(int value) {
        monsterSpawnLimit = value;
    }

    public void setAnimalSpawnLimit(int value) {
        animalSpawnLimit = value;
    }

    public void setKeepSpawnInMemory(boolean value) {
        keepSpawnInMemory = value;
    }

    public List<Entity> getEntities() {
        return chunks.stream().flatMap(chunk -> chunk.entities.stream()).toList();
    }

    public Chunk[] getLoadedChunks() {
        return chunks.toArray(new Chunk[0]);
    }
}
