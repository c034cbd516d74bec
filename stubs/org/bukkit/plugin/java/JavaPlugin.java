// Stand-in for Paper's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    public Server server;

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    /**
     * Only checks that config.yml is bundled; Paper also copies it into the data folder.
     */
    public void saveDefaultConfig() {
        if (getClass().getResource("/config.yml") == null) {
            throw new IllegalArgumentException("config.yml is not embedded");
        }
    }

    public FileConfiguration getConfig() {
        return new FileConfiguration();
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
