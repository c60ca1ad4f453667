package me.meldato.captchabot.commands;

import me.meldato.captchabot.Captcha;
import me.meldato.captchabot.utils.CaptchaUtil;
import me.meldato.captchabot.utils.ChatHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CaptchaCommand implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Check if the command sender is a player
        if(!(sender instanceof Player)) {
            sender.sendMessage("You are not allowed to execute this command!");
            // Returning false makes Bukkit also show the command's usage message.
            return false;
        }

        // Initialize the player object from the sender
        Player player = (Player) sender;

        // Check if the captcha command is executed
        if(cmd.getName().equalsIgnoreCase("captcha")) {

            // Do not let players without an active captcha to execute the command
            if(!CaptchaUtil.get().getPlayerCaptcha().containsKey(player.getUniqueId())) {
                // Players who have already solved their captcha or were never given one end up
                // here.
                player.sendMessage(ChatHandler.get().getMessage("command.no-active-captcha"));
                return false;
            }

            // Check if the command is executed with arguments. If yes, check if the argument equals the player's captcha
            if(args.length == 1) {
                String written = args[0];
                Captcha captcha = CaptchaUtil.get().getPlayerCaptcha().get(player.getUniqueId());

                // Check if the captcha is correct, if yes unregister captcha from player. If not, kick player
                if(captcha.getCaptcha().equalsIgnoreCase(written)) {
                    // Removing the entry frees the player, since the move listener and the timeout
                    // task both check this map.
                    CaptchaUtil.get().getPlayerCaptcha().remove(player.getUniqueId());
                    player.sendMessage(ChatHandler.get().getMessage("success"));
                }else{
                    // A single wrong answer kicks; there is no retry.
                    player.kickPlayer(ChatHandler.get().getMessage("kick-wrong-captcha"));
                    return false;
                }
            }else{
                // Zero or several arguments only show a message, so the player can still try
                // again.
                player.sendMessage(ChatHandler.get().getMessage("command.incorrect-syntax"));
                return false;
            }

            return true;
        }


        return false;
    }
}
