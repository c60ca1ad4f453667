package me.meldato.captchabot.utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigUtil {

    private static ConfigUtil instance;

    // The plugin's config file
    private FileConfiguration config;

    /***
     * Save the default config file if there is none yet and keep the plugin's config
     * @param plugin The plugin the config belongs to
     */
    public void setup(Plugin plugin) {
        plugin.saveDefaultConfig();
        config = plugin.getConfig();
    }

    /***
     * Get the config file
     * @return {@link #config}
     */
    public FileConfiguration getConfig() {
        return config;
    }

    public static ConfigUtil get() {
        if(instance == null) {
            instance = new ConfigUtil();
        }
        return instance;
    }

}
