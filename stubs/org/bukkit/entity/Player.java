// Stand-in for Paper's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Chunk;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {

    public final List<String> messages = new ArrayList<>();
    private final boolean op;

    public Player(Chunk chunk, int ticksLived, boolean op) {
        super(chunk, ticksLived);
        this.op = op;
    }

    /**
     * Ignores the name and returns op, unlike Paper's per-node permission checks.
     */
    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }
}
