package me.meldato.captchabot.listeners;

import java.util.Random;

import me.meldato.captchabot.Captcha;
import me.meldato.captchabot.CaptchaBot;
import me.meldato.captchabot.utils.CaptchaUtil;
import me.meldato.captchabot.utils.ChatHandler;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class MainListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        final Player player = event.getPlayer();

        // Pick a random captcha, copied so that a rejoin's entry is not this join's
        final Captcha picked = CaptchaUtil.get().getCaptchas().get(new Random().nextInt(CaptchaUtil.get().getCaptchas().size()));
        final Captcha captcha = new Captcha(picked.getCaptcha(), picked.getTimeout());

        // Send message to player and register the captcha under the player's UUID
        player.sendMessage(ChatHandler.get().getMessage("enter-captcha")
        .replace("%captcha%", captcha.getCaptcha()));
        // Registering the entry is what freezes the player and arms the timeout. The timeout is in
        // seconds times 20 ticks, e.g. 30 schedules the check after 600 ticks.
        CaptchaUtil.get().getPlayerCaptcha().put(player.getUniqueId(), captcha);

        // Execute a task with the duration of the timeout property
        new BukkitRunnable() {
            @Override
            public void run() {

                // Kick the player when the timer runs out
                if(CaptchaUtil.get().getPlayerCaptcha().get(player.getUniqueId()) == captcha) {
                    player.kickPlayer(ChatHandler.get().getMessage("kick-timeout"));
                    CaptchaUtil.get().getPlayerCaptcha().remove(player.getUniqueId());
                }
            }
        }.runTaskLater(CaptchaBot.getPlugin(), captcha.getTimeout() * 20L);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        final Player player = event.getPlayer();

        // Make sure the player can't move when he has an active captcha
        if(CaptchaUtil.get().getPlayerCaptcha().containsKey(player.getUniqueId())) {

            // Get the location from the player and check if blocks are not exactly equally, if not teleport player back
            Location from = event.getFrom();
            Location to = event.getTo();

            // Only block coordinates are compared, so turning the head or moving within a block
            // passes, while crossing into another block snaps back to from.
            if(!(from.getBlockX() == to.getBlockX() && from.getBlockY() == to.getBlockY() && from.getBlockZ() == to.getBlockZ())) {
                event.setTo(from);
            }
        }
    }

}
