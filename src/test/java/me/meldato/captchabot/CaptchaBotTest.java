/*
 * Drives the captcha plugin end to end through the stub Server: each test builds a fresh server
 * over a temporary plugins folder, feeds console lines through run, and compares the captured
 * UTF-8 output. Building the Server reads plugin.yml and enables the plugin, so a test that stops
 * the server must call start again before sending more lines. captchaOf reads a player's current
 * challenge from CaptchaUtil, keyed by the UUID the stub Player derives from the name.
 */
package me.meldato.captchabot;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.meldato.captchabot.utils.CaptchaUtil;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CaptchaBotTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        server = new Server(getClass().getClassLoader(), folder.getRoot(), new PrintStream(output, true, "UTF-8"));
    }

    private String run(String... lines) throws Exception {
        // Clearing first makes each call return only what its own lines printed, not the output of
        // earlier setup.
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString("UTF-8");
    }

    private Captcha captchaOf(String name) {
        return CaptchaUtil.get().getPlayerCaptcha().get(server.getPlayer(name).getUniqueId());
    }

    @Test
    public void startAndStop() throws Exception {
        assertTrue(CaptchaUtil.get().getCaptchas().stream().anyMatch(c -> c.getCaptcha().equals("Qp4mW8") && c.getTimeout() == 60));
        run("stop");
        assertNull(CaptchaBot.getPlugin());
        // The first start copied config.yml into a CaptchaBot folder under the temporary root;
        // editing it and starting again checks that the new plugin reads the edited file, not the
        // bundled default.
        Path config = folder.getRoot().toPath().resolve("CaptchaBot/config.yml");
        Files.writeString(config, Files.readString(config).replace("Correct", "Right"));
        start();
        run("join Alex");
        assertEquals("[Alex] \u00a7aRight, have fun!\n", run("cmd Alex captcha " + captchaOf("Alex").getCaptcha()));
    }

    @Test
    public void challengeOnJoin() throws Exception {
        String shown = run("join Alex");
        assertEquals("[Alex] \u00a7ePlease type \u00a76/captcha " + captchaOf("Alex").getCaptcha() + " \u00a7eto play.\n", shown);
    }

    @Test
    public void freezeUntilAnswered() throws Exception {
        run("join Alex");
        // The first move changes block, so it is sent back to spawn at 0.5 64.0 0.5; the second
        // stays in block 0 64 0 and goes through.
        assertEquals("Alex is at 0.5 64.0 0.5\nAlex is at 0.9 64.9 0.1\n", run("move Alex 5 64 5", "move Alex 0.9 64.9 0.1"));
        run("cmd Alex captcha " + captchaOf("Alex").getCaptcha());
        assertEquals("Alex is at 5.0 64.0 5.0\n", run("move Alex 5 64 5"));
    }

    @Test
    public void answerInAnyCaseOrBeKicked() throws Exception {
        run("join Alex", "join Sam");
        assertEquals("[Alex] \u00a7aCorrect, have fun!\n", run("cmd Alex captcha " + captchaOf("Alex").getCaptcha().toUpperCase()));
        assertEquals("Sam was kicked: \u00a7cWrong captcha!\n", run("cmd Sam captcha wrong"));
    }

    @Test
    public void captchaCommandErrors() throws Exception {
        String usage = "/captcha <captcha>\n";
        // Each bad call prints the plugin's red usage line and then, because the executor returned
        // false, the command's usage from plugin.yml.
        String syntax = "[Alex] \u00a7cUsage: " + usage + "[Alex] " + usage;
        run("join Alex");
        assertEquals(syntax + syntax, run("cmd Alex captcha", "cmd Alex captcha a b"));
        run("cmd Alex captcha " + captchaOf("Alex").getCaptcha());
        assertEquals("[Alex] \u00a7cYou have no captcha to enter.\n[Alex] " + usage, run("cmd Alex captcha x"));
        // A bare console line is dispatched with println as the sender, which the command refuses
        // before printing the usage.
        assertEquals("You are not allowed to execute this command!\n" + usage, run("captcha abc"));
    }

    @Test
    public void timeout() throws Exception {
        run("join Kim", "join Alex");
        run("cmd Alex captcha " + captchaOf("Alex").getCaptcha());
        // With a timeout of t seconds, T is 20t ticks; after T-1 ticks Kim joins again as a new
        // player with a new challenge.
        run("tick " + (captchaOf("Kim").getTimeout() * 20 - 1), "join Kim");
        // This reaches tick 2T-2: the first Kim's deadline passes with no output, and Alex, who
        // answered, is not kicked.
        assertEquals("", run("tick " + (captchaOf("Kim").getTimeout() * 20 - 1)));
        // Tick 2T-1 is T ticks after the rejoin, so the new Kim is kicked; the 1200 further ticks
        // show no second kick.
        assertEquals("Kim was kicked: \u00a7cYou did not enter the captcha in time!\n", run("tick 1", "tick 1200"));
    }
}
