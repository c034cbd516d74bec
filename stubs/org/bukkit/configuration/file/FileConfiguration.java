// Stand-in for Paper's FileConfiguration.
package org.bukkit.configuration.file;

public class FileConfiguration {
}
