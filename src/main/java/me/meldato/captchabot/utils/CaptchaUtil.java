package me.meldato.captchabot.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.meldato.captchabot.Captcha;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Shared lazily created instance holding the loaded captchas and each player's pending captcha.
 */
public class CaptchaUtil {

    private static CaptchaUtil instance;

    // A map containing the players that need to enter a captcha
    private Map<UUID, Captcha> playerCaptcha = new HashMap<>();
    // A list with all the captchas
    private List<Captcha> captchas = new ArrayList<>();

    /***
     * Load all the captchas from the config file into memory
     */
    public void loadAllCaptchas() {
        // Get all captcha nodes from config
        for(String s : ConfigUtil.get().getConfig().getConfigurationSection("captchas").getKeys(false)) {

            // Load the captcha and put it into memory
            Captcha captcha = loadCaptcha(ConfigUtil.get().getConfig().getConfigurationSection("captchas." + s));
            // Entries are appended without clearing, so loading twice duplicates every captcha.
            captchas.add(captcha);
        }
    }

    /***
     * Load a captcha into memory and return it
     *
     * @param section The section where to get the data from
     * @return The captcha
     */
    public Captcha loadCaptcha(ConfigurationSection section) {
        System.out.println(section == null);

        // Captcha properties
        String captchaString = section.getString("captcha");
        // A missing timeout reads as 0, which makes the timeout check run on the next tick.
        long timeout = section.getLong("timeout");

        // Create captcha object
        return new Captcha(captchaString, timeout);
    }

    /***
     * Get the currently active captcha for each player
     * @return {@link #playerCaptcha}
     */
    public Map<UUID, Captcha> getPlayerCaptcha() {
        // This is the live map, which the command and the listener change directly.
        return playerCaptcha;
    }

    /***
     * Get all the captchas
     * @return {@link #captchas}
     */
    public List<Captcha> getCaptchas() {
        return captchas;
    }

    public static CaptchaUtil get() {
        if(instance == null) {
            instance = new CaptchaUtil();
        }
        return instance;
    }

}
