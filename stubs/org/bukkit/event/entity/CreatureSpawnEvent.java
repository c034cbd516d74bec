// Stand-in for Paper's CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.Location;

public class CreatureSpawnEvent {

    private final Location location;
    /**
     * Read directly, since this stub lacks Paper's isCancelled getter.
     */
    public boolean cancelled;

    public CreatureSpawnEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
