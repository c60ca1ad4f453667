package me.meldato.captchabot.utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigUtil {

    private static ConfigUtil instance;

    private FileConfiguration config;

    /***
     * Save the default config file if there is none yet and load it
     */
    public void setup(Plugin plugin) {
        plugin.saveDefaultConfig();
        config = plugin.getConfig();
    }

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
