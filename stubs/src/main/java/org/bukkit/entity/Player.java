// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final UUID uniqueId;
    private final String name;
    private final Map<String, Player> online;
    private final PrintStream out;
    private Location location = new Location(0.5, 64, 0.5);

    public Player(String name, Map<String, Player> online, PrintStream out) {
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes());
        this.name = name;
        this.online = online;
        this.out = out;
        online.put(name, this);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Never fails and returns nothing, unlike Bukkit's teleport, which returns whether it
     * succeeded.
     */
    public void teleport(Location location) {
        this.location = location;
    }

    // A player who has left gets no message and can't be kicked again.
    @Override
    public void sendMessage(String message) {
        if (online.get(name) == this) {
            out.println("[" + name + "] " + message);
        }
    }

    public void kickPlayer(String message) {
        if (online.remove(name, this)) {
            out.println(name + " was kicked: " + message);
        }
    }
}
