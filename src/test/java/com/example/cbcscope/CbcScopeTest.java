/*
 * Drives the game through text commands sent to Main and checks the printed output for camera
 * placement, overlay drawing, cannon angles and redstone power. Each test begins with a fresh load
 * and start. Helpers send commands and check output, build key presses, make sure head aim ends on
 * and read a cannon's UUID from output. The tests cover binding, opening and switching the scope,
 * zoom, toggles, turning the cannon instead of the player, remote fire, frozen movement, closing,
 * aim limits, server checks and key timing.
 */
package com.example.cbcscope;

import static org.junit.jupiter.api.Assertions.*;

import com.example.cbcscope.control.*;
import com.example.cbcscope.network.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import net.minecraft.client.main.Main;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the stand-in game as a player would; the mod's state is static, so each test starts a new world. */
class CbcScopeTest {
    /**
     * BIND gives a connector, builds a mount at 0 64 0 facing north and uses the connector on it.
     */
    private static final String GIVE = "give cbcscope:scope_connector\n", BIND = GIVE + "cannon mount 0 64 0 north 3\nuse 0 64 0\n";
    /**
     * Each press is key down, tick, key up and tick, so it registers once.
     */
    private static final String V = press("scope_view"), B = press("scope_view_alt"), H = press("head_aim_toggle");

    @BeforeEach
    void newWorld() throws Exception {
        Main.load();
        // Leaves, ticks and resets to first-person camera before the new world starts.
        see("leave\ntick\ncamera first");
        Main.start();
    }

    private static String see(String commands, String... expected) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Output is captured per call, so expected text must appear in this batch of commands.
        Main.out = new PrintStream(buffer, true);
        commands.lines().forEach(Main::command);
        for (String text : expected) {
            assertTrue(buffer.toString().contains(text), () -> text + " not in:\n" + buffer);
        }
        return buffer.toString();
    }

    private static String press(String key) {
        return "key key.cbcscope." + key + " down\ntick\nkey key.cbcscope." + key + " up\ntick\n";
    }

    private static void headAimOn() {
        // Head aim is a toggle; a press that reports off is followed by a second press so that it
        // ends on.
        if (see(H).contains("off")) {
            see(H);
        }
    }

    private static UUID cannon(String command) {
        // Takes the third space-separated word of the command's output as the cannon's UUID.
        return UUID.fromString(see(command).trim().split(" ")[2]);
    }

    @Test
    void bindsEachControllerButNotAPlainBlock() {
        String out = see(GIVE + "use 5 64 5\ncannon mount 0 64 0 north 3\ncannon fixed 10 64 0 east 2\n"
                + "cannon compact 20 64 0 south 2\ncannon carriage 30 64 0 west 2\nuse 0 64 0\nuse 10 64 0\nuse 20 64 0\ninteract 4 carriage");
        // Three controllers and one carriage each bind; the plain block at 5 64 5 adds none.
        assertEquals(4, out.split("Scope connector bound").length - 1);
        // The last bind wins: the scope opens on the west-facing carriage, where a heading of (-1,
        // 0, 0) gives yaw 90.
        see(V + "frame", "camera 30.50 66.50 0.50 yaw 90.0");
    }

    @Test
    void scopeKeysOpenSwitchAndCloseOrSayWhyNot() {
        see(V, "No bound scope connector");
        see(BIND + V + "frame", "\"Top |");
        // B at the top view switches to the muzzle; pressing it again at the muzzle closes the
        // scope and shows the hand.
        see(B + "frame", "\"Muzzle |");
        see(B + "frame", "hand shown");
        // After the mount is rebuilt as north 0, the bound cannon cannot be resolved, and opening
        // says so.
        see("cannon mount 0 64 0 north 0\n" + V, "cannot be found");
        see(BIND + "dimension nether\n" + V, "in another dimension");
    }

    @Test
    void cameraSitsOnTheBarrelInFirstPerson() {
        // Opening from third-person back forces first person; a north barrel gives yaw -180 and a
        // level one gives pitch -0.0.
        see(BIND + "camera back\n" + V + "frame\nstatus", "camera 0.50 66.50 0.50 yaw -180.0 pitch -0.0", "FIRST_PERSON");
        see(B + "frame", "camera 0.50 65.50 -2.00 yaw -180.0");
        // Closing restores the camera type that was in use before the scope opened.
        see(B + "status", "camera THIRD_PERSON_BACK");
    }

    @Test
    void overlayDrawsReticleReadoutAndHint() {
        // Checks the reticle blit, a black fill beside it, the yaw and elevation readouts, the key
        // hint, a hidden hotbar and hand, and that chat still draws.
        String out = see(BIND + V + "frame", "blit cbcscope:textures/misc/scope_reticle", "fill 0,0 106,270 ff000000",
                "\"+000.0°\"", "\"000.0°\"", "V top | B muzzle | N reticle | H head aim: ", "hotbar hidden", "chat drawn", "hand hidden");
        assertFalse(out.contains("missing texture"));
        // After closing, nothing is blitted and the hotbar and hand return.
        assertFalse(see(V + "frame", "hotbar drawn", "hand shown").contains("blit"));
    }

    @Test
    void scrollZoomsInStepsAndKeepsTheHotbar() {
        // Each scroll up halves the fov, so three scrolls reach 8.75 at 8x. Scrolling down doubles
        // it to 17.50 at 4x, but two more scrolls stop at 35.00, 2x.
        see(BIND + V + "scroll 1\nscroll 1\nscroll 1\nframe", "fov 8.75", "\"8x\"", "hotbar slot 0");
        see("scroll -1\nframe", "fov 17.50", "\"4x\"");
        see("scroll -1\nscroll -1\nframe", "fov 35.00", "\"2x\"");
    }

    @Test
    void reticleKeySwitchesTheTexture() {
        String first = see(BIND + V + press("reticle_toggle") + "frame");
        // The label and the texture agree whatever the starting style, and a second press changes
        // the texture.
        assertEquals(first.contains("Reticle: Minecraft"), first.contains("scope_reticle_mc.png"));
        assertNotEquals(first.contains("scope_reticle_mc.png"), see(press("reticle_toggle") + "frame").contains("scope_reticle_mc.png"));
    }

    @Test
    void headAimKeyTogglesHeadAim() {
        String first = see(BIND + V + H + "frame");
        // The chat notice and the hint text agree, and a second press flips the notice.
        assertEquals(first.contains("Head aim on"), first.contains("head aim: on"));
        assertNotEquals(first.contains("Head aim on"), see(H).contains("Head aim on"));
    }

    @Test
    void headAimTurnsTheCannonNotThePlayer() {
        see(BIND + V);
        headAimOn();
        // A total turn of 100, -100 at 0.15 degrees per unit gives +15 to both angles. Yaw goes
        // from 180 to 195, which wraps to -165, and elevation rises to 15, while the player stays
        // at 0.
        see("turn 50 -50\nturn 50 -50\ntick\nstatus", "player yaw 0.0 pitch 0.0", "client yaw -165.0 elevation 15.0 server yaw -165.0 elevation 15.0");
        // With the mount driven at speed 16, head aim reports geared and the server angles stay
        // put.
        see("speed 0 64 0 16\nturn 100 -100\ntick\nframe\nstatus", "head aim: geared", "server yaw -165.0 elevation 15.0");
        // With head aim off and the scope open, turns move neither the player nor the cannon.
        see("speed 0 64 0 0\n" + H + "turn 100 -100\ntick\nstatus", "player yaw 0.0 pitch 0.0", "server yaw -165.0 elevation 15.0");
        // Once closed, the same turn moves the player by 15 and -15, Entity.turn's own 0.15
        // factor.
        see(V + "turn 100 -100", "player yaw 15.0 pitch -15.0");
    }

    @Test
    void fireKeyFiresTheServerCannonUntilReleased() {
        see(BIND + V + "key key.cbcscope.remote_fire down\ntick 2\nkey key.cbcscope.remote_fire up\ntick\nstatus",
                "redstone [true 15, false 15, true 0]");
    }

    @Test
    void scopedPlayerDoesNotMove() {
        // Unscoped, a walk gives full forward and jumping; scoped, the input is cleared.
        see("walk", "forward 1.0 jumping true");
        see(BIND + V + "walk", "forward 0.0 jumping false");
    }

    @Test
    void scopeClosesWhenPlayerDiesDropsConnectorOrLeaves() {
        // Death, clearing the inventory and changing dimension each close the scope.
        for (String cause : new String[] {"die", "clear", "dimension nether"}) {
            Main.start();
            see(BIND + V + cause + "\ntick\nframe", "hand shown");
        }
        // Leaving while scoped from third-person back gives a rejoined world that is unscoped with
        // that camera type restored.
        see(BIND + "camera back\n" + V + "leave\ntick");
        Main.start();
        see("frame\nstatus", "hand shown", "THIRD_PERSON_BACK");
    }

    @Test
    void aimRulesRefuseInfinityStopAtLimitsAndKeepSlotsOutOfTheBase() {
        assertTrue(AimMath.sanitize(new AimDelta(0, Float.POSITIVE_INFINITY)).isEmpty());
        see(GIVE + "cannon fixed 10 64 0 east 2\nslots 10 64 0 5 10\nuse 10 64 0\n" + V);
        headAimOn();
        // A turn of -20 raises the east-facing fixed mount by 3 degrees; east, (1, 0, 0), gives
        // yaw -90.
        see("turn 0 -20\ntick\nslots 10 64 0 0 0\nstatus", "client yaw -90.0 elevation 3.0 server yaw -90.0 elevation 3.0");
        // The carriage cannon faces west at yaw 90, and +15 turns it to 105.
        see(V + "cannon carriage 30 64 0 west 2\ninteract 2 carriage\n" + V + "turn 100 -100\ntick\nstatus", "cannon 2 client yaw 105.0 elevation 15.0 server yaw 105.0");
        // The compact mount is pitch-only, so its yaw stays 0. A turn of -1000 would raise it 150
        // degrees, but elevation stops at 50.
        see(V + "cannon compact 20 64 0 south 2\nuse 20 64 0\n" + V + "turn 100 -1000\ntick\nstatus", "cannon 3 client yaw 0.0 elevation 50.0 server yaw 0.0 elevation 50.0");
        // A turn of +2000 would lower it 300 degrees; it stops at -25.
        see("turn 0 2000\ntick\nstatus", "cannon 3 client yaw 0.0 elevation -25.0");
    }

    @Test
    void serverDropsBadOrUnauthorisedAimAndClampsFirePower() {
        UUID bound = cannon("cannon mount 0 64 0 north 3");
        UUID other = cannon("cannon mount 10 64 0 north 3");
        see(GIVE + "use 0 64 0");
        // A NaN aim is dropped.
        PacketDistributor.sendToServer(new ServerboundScopeAimPayload(bound, Float.NaN, 0));
        see("tick");
        // Only one of the two aims at the bound cannon in this tick passes, moving 180 to -165;
        // the aim at the unbound cannon is refused, leaving it at 180.
        for (UUID target : new UUID[] {bound, bound, other}) {
            PacketDistributor.sendToServer(new ServerboundScopeAimPayload(target, 100, 0));
        }
        // Fire powers of 99 and -3 arrive clamped to 15 and 0.
        PacketDistributor.sendToServer(new ServerboundScopeFirePayload(bound, true, 99), new ServerboundScopeFirePayload(bound, true, -3));
        see("die");
        // A fire packet from a dead player adds nothing to the redstone log.
        PacketDistributor.sendToServer(new ServerboundScopeFirePayload(bound, true, 1));
        see("status", "server yaw -165.0 elevation 0.0 redstone [true 15, true 0]\ncannon 2 client yaw 180.0 elevation 0.0 server yaw 180.0");
        Main.start();
        // The binding was made while the controller had no cannon, so it holds no UUID, and aiming
        // at the cannon built later is refused.
        see(GIVE + "cannon mount 0 64 0 north 0\nuse 0 64 0");
        PacketDistributor.sendToServer(new ServerboundScopeAimPayload(cannon("cannon mount 0 64 0 north 3"), 100, 0));
        see("status", "server yaw 180.0");
    }

    @Test
    void keysToggleOncePerPressNotThroughAScreenAndNoticesWaitFortyTicks() {
        // Holding the key across three ticks toggles only once, so the scope stays open.
        see(BIND + "key key.cbcscope.scope_view down\ntick 3\nkey key.cbcscope.scope_view up\ntick\nframe", "hand hidden");
        // A key-down that happens while a screen is open does not toggle, so the scope stays
        // closed.
        see(V + "screen open\nkey key.cbcscope.scope_view down\ntick\nscreen close\ntick\nkey key.cbcscope.scope_view up\ntick\nframe", "hand shown");
        // Opening from front view and then closing restores THIRD_PERSON_FRONT.
        see(V + "camera front\n" + V + "status", "camera THIRD_PERSON_FRONT");
        see("camera first\nspeed 0 64 0 16\ntick 1000\n" + V);
        headAimOn();
        // A turn while geared shows the turning-shaft notice. It stays silent through the next 39
        // ticks and shows again on the 40th.
        see("turn 1 0\ntick", "turning shaft");
        assertFalse(see("turn 1 0\ntick 38\nturn 1 0\ntick").contains("turning shaft"));
        see("turn 1 0\ntick", "turning shaft");
    }

    @Test
    void connectorAnywhereKeepsTheScopeOpen() {
        // A connector moved to hotbar slot 5, then to the offhand, keeps the scope open; clearing
        // the inventory closes it.
        see(BIND + "swap 5\n" + V + "swap 5\nswap offhand\ntick\nframe", "hand hidden");
        see("clear\ntick\nframe", "hand shown");
    }
}
