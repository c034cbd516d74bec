// Stand-in for Paper's Item.
package org.bukkit.entity;

import org.bukkit.Chunk;

public class Item extends Entity {

    public Item(Chunk chunk, int ticksLived) {
        super(chunk, ticksLived);
    }
}
