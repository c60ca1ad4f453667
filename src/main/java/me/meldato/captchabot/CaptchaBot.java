/*
 * Plugin entry point: enabling stores the instance for static access, sets up config, loads
 * captchas, then registers the command and listener; disabling clears the stored instance.
 */
package me.meldato.captchabot;

import me.meldato.captchabot.commands.CaptchaCommand;
import me.meldato.captchabot.listeners.MainListener;
import me.meldato.captchabot.utils.CaptchaUtil;
import me.meldato.captchabot.utils.ConfigUtil;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CaptchaBot extends JavaPlugin {

    private static Plugin plugin = null;

    @Override
    public void onEnable() {
        // Set first so scheduled kick tasks can obtain the plugin through getPlugin.
        plugin = this;

        ConfigUtil.get().setup(plugin);

        // Must follow config setup, since loading reads the config's captchas section.
        CaptchaUtil.get().loadAllCaptchas();

        // Register the captcha command
        getCommand("captcha").setExecutor(new CaptchaCommand());

        // Register the main listener
        getServer().getPluginManager().registerEvents(new MainListener(), this);
    }

    @Override
    public void onDisable() {
        plugin = null;
    }


    public static Plugin getPlugin() {
        return plugin;
    }
}
