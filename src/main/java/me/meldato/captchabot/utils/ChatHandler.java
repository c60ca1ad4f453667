package me.meldato.captchabot.utils;

import net.md_5.bungee.api.ChatColor;

public class ChatHandler {

    private static ChatHandler instance;

    /***
     * Get a message from the config file and return it
     * @param loc The location in the config file
     * @return The string of the location in the config file
     */
    public String getMessage(String loc) {

        // Color the string
        String s = ConfigUtil.get().getConfig().getString("messages." + loc);
        // '&' followed by a code becomes a formatting code, e.g. "&c" turns the text after it red.
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public static ChatHandler get() {
        if(instance == null) {
            instance = new ChatHandler();
        }
        return instance;
    }

}
