/*
 * Bukkit plugin entry point that tunes every loaded world for lighter load, registers
 * OptimizationListener, schedules a periodic cleanup and serves an admin command. The
 * optimizationsEnabled flag is shared state: the toggle subcommand flips it and applies or reverts
 * the world settings, the cleanup timer reads it on each run, and status reports it. Disabling the
 * plugin reverts the world settings the same way the toggle does.
 */
package org.example.battleroyale.serveroptimizer;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.plugin.java.JavaPlugin;

public final class Serveroptimizer extends JavaPlugin {

    private FileConfiguration config;
    /**
     * Starts true because onEnable applies the tuned settings unconditionally, so the flag matches
     * the worlds from the start.
     */
    private boolean optimizationsEnabled = true;
    
    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when none exists, so getConfig on the next line has a
        // file to load.
        saveDefaultConfig();
        config = getConfig();
        
        // Запуск всех оптимизаций
        startOptimizations();
        
        // Регистрация слушателей
        getServer().getPluginManager().registerEvents(new OptimizationListener(this), this);
        
        // Запуск задачи очистки
        startCleanupTask();
        
        getLogger().info("ServerOptimizer has been enabled!");
    }
    
    /**
     * Touches only worlds loaded at call time; a world loaded later keeps its own settings until
     * the next toggle on.
     */
    private void startOptimizations() {
        // Оптимизация для каждого мира
        for (World world : getServer().getWorlds()) {
            // Уменьшаем дальность прорисовки
            world.setViewDistance(8);

            // Реже спавним мобов
            world.setTicksPerAnimalSpawns(400);
            world.setTicksPerMonsterSpawns(400);
            
            // Ограничиваем максимальное количество мобов
            world.setMonsterSpawnLimit(50);
            world.setAnimalSpawnLimit(30);
            
            // Отключаем keepspawninmemory
            world.setKeepSpawnInMemory(false);
        }
    }
    
    /**
     * Writes fixed values rather than values read from the worlds before tuning; called from the
     * toggle and from onDisable.
     */
    private void stopOptimizations() {
        // Возвращаем стандартные настройки
        for (World world : getServer().getWorlds()) {
            world.setViewDistance(10);

            world.setTicksPerAnimalSpawns(200);
            world.setTicksPerMonsterSpawns(200);
            
            world.setMonsterSpawnLimit(70);
            world.setAnimalSpawnLimit(50);
            world.setKeepSpawnInMemory(true);
        }
    }
    
    private void startCleanupTask() {
        // Delay and period are in ticks: 6000 / 20 ticks per second gives 300 seconds, and the
        // first run also waits that long; at lower TPS the real interval grows.
        getServer().getScheduler().runTaskTimer(this, () -> {
            // The flag is checked inside the task, so the timer keeps running while disabled and
            // cleanup resumes after a toggle without rescheduling.
            if (!optimizationsEnabled) return;
            
            // Периодическая очистка
            performCleanup();
        }, 6000L, 6000L); // Каждые 5 минут
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false lets Bukkit print the command's usage text.
        if (!command.getName().equalsIgnoreCase("serveroptimizer")) {
            return false;
        }
        
        if (!sender.hasPermission("serveroptimizer.admin")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
            return true;
        }
        
        if (args.length == 0) {
            showHelp(sender);
            return true;
        }
        
        // Lowercasing makes subcommands case-insensitive; any unknown word falls through to the
        // help text.
        switch (args[0].toLowerCase()) {
            case "toggle":
                // Each call flips the state, so two toggles in a row apply and then revert the
                // world settings.
                optimizationsEnabled = !optimizationsEnabled;
                if (optimizationsEnabled) {
                    startOptimizations();
                    sender.sendMessage(ChatColor.GREEN + "Optimizations enabled!");
                } else {
                    stopOptimizations();
                    sender.sendMessage(ChatColor.YELLOW + "Optimizations disabled!");
                }
                break;
                
            case "status":
                sender.sendMessage(ChatColor.GOLD + "ServerOptimizer Status:");
                sender.sendMessage(ChatColor.GOLD + "Optimizations: " + 
                    (optimizationsEnabled ? ChatColor.GREEN + "Enabled" : ChatColor.RED + "Disabled"));
                break;
                
            case "cleanup":
                // Runs regardless of optimizationsEnabled, unlike the timed cleanup.
                performCleanup();
                sender.sendMessage(ChatColor.GREEN + "Manual cleanup performed!");
                break;
                
            case "perf":
                showPerformance(sender);
                break;
                
            default:
                showHelp(sender);
                break;
        }
        
        return true;
    }
    
    private void showHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.GOLD + "=== ServerOptimizer Commands ===");
        sender.sendMessage(ChatColor.YELLOW + "/sopt toggle " + ChatColor.WHITE + "- Toggle optimizations");
        sender.sendMessage(ChatColor.YELLOW + "/sopt status " + ChatColor.WHITE + "- Check optimization status");
        sender.sendMessage(ChatColor.YELLOW + "/sopt cleanup " + ChatColor.WHITE + "- Force immediate cleanup");
        sender.sendMessage(ChatColor.YELLOW + "/sopt perf " + ChatColor.WHITE + "- Show server performance stats");
    }
    
    private void performCleanup() {
        // Очистка неиспользуемых ресурсов
        System.gc(); // Принудительный сбор мусора
        
        // Удаляем старые выброшенные предметы во всех мирах
        for (World world : getServer().getWorlds()) {
            // Removes only dropped item entities whose age is strictly above 6000 ticks, five
            // minutes at 20 TPS: an item at 7000 ticks goes, one at exactly 6000 stays.
            world.getEntities().stream()
                .filter(entity -> entity instanceof Item)
                .filter(entity -> entity.getTicksLived() > 6000)
                .forEach(entity -> entity.remove());
        }
    }
    
    private void showPerformance(CommandSender sender) {
        Runtime runtime = Runtime.getRuntime();
        // Heap in use is total minus free, divided by 2^20 with integer truncation, so 1572864000
        // bytes show as 1500MB.
        long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        long maxMemory = runtime.maxMemory() / 1048576L;
        // Paper's getTPS returns recent averages; index 0 is the one-minute average.
        double tps = getServer().getTPS()[0];
        
        sender.sendMessage(ChatColor.GOLD + "=== Server Performance ===");
        sender.sendMessage(ChatColor.YELLOW + "Memory Usage: " + ChatColor.WHITE + usedMemory + "MB / " + maxMemory + "MB");
        sender.sendMessage(ChatColor.YELLOW + "TPS: " + ChatColor.WHITE + String.format("%.2f", tps));
        sender.sendMessage(ChatColor.YELLOW + "Online Players: " + ChatColor.WHITE + getServer().getOnlinePlayers().size());
        sender.sendMessage(ChatColor.YELLOW + "Total Entities: " + ChatColor.WHITE + 
            getServer().getWorlds().stream().mapToInt(w -> w.getEntities().size()).sum());
        sender.sendMessage(ChatColor.YELLOW + "Loaded Chunks: " + ChatColor.WHITE + 
            getServer().getWorlds().stream().mapToInt(w -> w.getLoadedChunks().length).sum());
    }
    
    @Override
    public void onDisable() {
        // Reverts world settings even if optimizations were already toggled off, writing the same
        // values again.
        stopOptimizations();
        getLogger().info("ServerOptimizer has been disabled!");
    }
}
