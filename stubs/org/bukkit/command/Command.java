// Stand-in for Paper's Command.
package org.bukkit.command;

public record Command(String name) {

    public String getName() {
        return name;
    }
}
