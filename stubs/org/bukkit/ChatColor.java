// Stand-in for Paper's ChatColor.
package org.bukkit;

public final class ChatColor {

    public static final String GOLD = "\u00A76", GREEN = "\u00A7a", RED = "\u00A7c", YELLOW = "\u00A7e", WHITE = "\u00A7f";
}
