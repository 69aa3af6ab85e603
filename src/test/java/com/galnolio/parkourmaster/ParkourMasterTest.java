/*
 * Drives the mod end to end through the launcher: each test feeds input lines to Launcher.tick,
 * whose words set keys, velocity, look, position, ground state, blocks and drinks, then checks
 * substrings of the returned report of client velocity and pose, HUD drawing, server velocity and
 * server roll and swing state. One Launcher serves every test, so stamina, effects and payloads
 * queued for the server carry over between tests, and settle runs many neutral ticks before each
 * one. Velocity, ground state, look and blocks persist from tick to tick until a line changes
 * them, while a key counts as held only on the line that names it.
 */
package com.galnolio.parkourmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galnolio.parkourmaster.network.JumpSwingPayload;
import com.galnolio.parkourmaster.network.RollJumpPayload;
import com.galnolio.parkourmaster.network.RollStartPayload;

import host.Launcher;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod through the launcher, as the host does: one game for the class (Surefire forks a JVM for each). */
class ParkourMasterTest {
    /**
     * Static, so every test runs against the one game built in start; the stubs keep their
     * registries in static fields, so a second Launcher in the same JVM would register the mod
     * into them again.
     */
    private static Launcher game;

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        game = new Launcher();
    }

    /** Long enough for stamina to refill, effects, rolls and swings to end, and keys to be released. */
    @BeforeEach
    void settle() {
        // Each tick of this line puts the player back on the ground at (0.5, 64, 0.5) with zero
        // velocity, looking along +x, and clears any bars left at (0, 66, 0); it names no key, so
        // every key reads as released.
        ticks(1300, "ground pos 0.5 64 0.5 vel 0 0 0 look 1 0 0 break 0 66 0");
    }

    /**
     * Returns only the report of the last line, so assertions see the state after the whole
     * sequence.
     */
    private static String tick(String... lines) {
        String out = null;
        for (String line : lines) out = game.tick(line);
        return out;
    }

    private static String ticks(int count, String line) {
        String out = null;
        for (int i = 0; i < count; i++) out = game.tick(line);
        return out;
    }

    private static void assertShows(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), () -> out + "\n  lacks: " + part);
    }

    /** Grabs the bars at (0, 66, 0) while rising, then swings forward, back, forward: 2 reversals, charge 3. */
    private static String grabAndSwing() {
        // Places bars two blocks above the feet and makes the player airborne and slowly rising;
        // the grab tick's own report is returned, and the three ticks after it do the swinging.
        String grab = tick("bars 0 66 0 air vel 0 0.05 0");
        tick("W", "S", "W");
        return grab;
    }

    @Test
    void modStartRegistersEffectsDrinksAndTab() {
        assertShows(game.describe(), "Food & Drink tab: parkourmaster:max_stamina_25 (stacks to 1) parkourmaster:max_stamina_50 (stacks to 1) "
            + "parkourmaster:max_stamina_75 (stacks to 1) parkourmaster:max_stamina_100 (stacks to 1) parkourmaster:stamina_25 (stacks to 1) "
            + "parkourmaster:stamina_50 (stacks to 1)\n");
        assertNotNull(class_7923.field_41174.get(class_2960.method_60655("parkourmaster", "extra_stamina")));
        assertNotNull(class_7923.field_41174.get(class_2960.method_60655("parkourmaster", "restore_stamina")));
        assertNotNull(class_7923.field_41179.get(class_2960.method_60655("parkourmaster", "stamina_50")));
    }

    @Test
    void clientStartRegistersKeyBindings() {
        assertShows(game.describe(), "Key bindings: key.parkourmaster.boost_sprint 82 category.parkourmaster; key.parkourmaster.roll 341 category.parkourmaster;");
    }

    @Test
    void hudDrawsBarAndText() {
        // The fill rect is 120 pixels wide at full stamina (8 to 128); at 95/100 it is 114 wide,
        // so it ends at 122.
        assertShows(tick("LEFT_CONTROL"), "hud rect 6,196-130,212 #CC111827, rect 8,198-128,210 #FF263244, rect 8,198-122,210 #FF20C9E8, "
            + "text \"Stamina 95/100\" at 12,200 |");
    }

    @Test
    void staminaRegeneratesAnEighthATickUpToMax() {
        assertShows(tick("LEFT_CONTROL", "", "", ""), "Stamina 95/100");
        assertShows(tick(""), "Stamina 96/100");
        assertShows(ticks(100, ""), "Stamina 100/100", "rect 8,198-128,210 #FF20C9E8");
    }

    @Test
    void maxStaminaDrinksRaiseMaxUntilTheEffectEnds() {
        assertShows(tick("drink parkourmaster:max_stamina_25"), "Stamina 100/125");
        assertShows(tick("drink parkourmaster:max_stamina_50"), "Stamina 100/150");
        assertShows(tick("drink parkourmaster:max_stamina_75"), "Stamina 100/175");
        assertShows(tick("drink parkourmaster:max_stamina_100"), "Stamina 101/200");
        assertShows(ticks(1198, ""), "Stamina 200/200");
        // Max falls back to 100, and the next client tick clamps stamina down to it.
        assertShows(tick(""), "/100");
        assertShows(tick(""), "Stamina 100/100");
    }

    @Test
    void restoreDrinksAddOnceCappedAtMax() {
        // Two long jumps at 20 each, with idle ticks between so the keys are pressed afresh, leave
        // about 61; the 25 restore lifts that to 86, the next tick shows it was added only once,
        // and the 50 restore is capped at 100.
        tick("LEFT_SHIFT SPACE", "", "LEFT_SHIFT SPACE", "");
        assertShows(tick("drink parkourmaster:stamina_25"), "Stamina 86/100");
        assertShows(tick(""), "Stamina 86/100");
        assertShows(tick("drink parkourmaster:stamina_50"), "Stamina 100/100");
    }

    @Test
    void boostSprintSpeedsUpAndCostsOnlyWhileMoving() {
        // The expected speeds grow by a factor of 1.2: 0.5 becomes 0.6, and the carried-over 0.6
        // becomes 0.72; on the third tick 0.72 × 1.2 = 0.864 would pass 0.78, so 0.78 is expected
        // instead.
        assertShows(tick("R W vel 0.5 0 0"), "client vel 0.600 0.000 0.000 standing sprinting", "Stamina 99/100");
        assertShows(tick("R"), "client vel 0.720 0.000 0.000 standing sprinting", "Stamina 99/100");
        assertShows(tick("R"), "client vel 0.780 0.000 0.000");
    }

    @Test
    void boostSprintOnlyOnGroundBetweenLimits() {
        assertShows(tick("R W vel 0.05 0 0"), "client vel 0.050 0.000 0.000 standing sprinting");
        assertShows(tick("R W vel 0.78 0 0"), "client vel 0.780 0.000 0.000");
        assertShows(tick("R W air vel 0.5 0 0"), "client vel 0.500 0.000 0.000");
    }

    @Test
    void rollMovesAlongHorizontalLookFor14Ticks() {
        // Look (0, 0.6, 0.8) already has length 1, and its horizontal part points along +z; the
        // expected velocity is 0.9 along z, with the upward 0.3 from the line gone.
        assertShows(tick("LEFT_CONTROL look 0 0.6 0.8 vel 0 0.3 0"), "client vel 0.000 0.000 0.900 swimming |", "Stamina 95/100", "server roll true");
        assertShows(ticks(13, "R vel 0 0.3 0"), "client vel 0.000 0.000 0.900 swimming |", "server roll false");
        assertShows(tick(""), "client vel 0.000 0.000 0.900 standing |");
    }

    @Test
    void rollJumpLaunchesOnClientAndServer() {
        assertShows(tick("LEFT_CONTROL", "SPACE"), "client vel 1.050 0.900 0.000 standing", "Stamina 75/100",
            "server vel 1.050 0.900 0.000 standing | server roll false");
    }

    @Test
    void longJumpFollowsLookAndRisesAtLeast068() {
        assertShows(tick("LEFT_SHIFT SPACE look 1 1 0"), "client vel 1.061 1.061 0.000", "Stamina 80/100");
        // The idle tick releases the keys so the second jump is a new press; looking down keeps
        // 1.061 forward, but the vertical is raised to 0.68.
        assertShows(tick("", "LEFT_SHIFT SPACE look 1 -1 0"), "client vel 1.061 0.680 0.000", "Stamina 60/100");
    }

    @Test
    void longJumpOncePerAirborneStretch() {
        tick("LEFT_SHIFT SPACE air", "");
        // The first long jump fired in the air and cost 20; a second in the same airborne stretch
        // leaves the zeroed velocity alone and costs nothing.
        assertShows(tick("LEFT_SHIFT SPACE vel 0 0 0"), "client vel 0.000 0.000 0.000", "Stamina 80/100");
        assertShows(tick("ground", "LEFT_SHIFT SPACE"), "client vel 1.500 0.680 0.000", "Stamina 61/100");
    }

    @Test
    void wallSlideHoldsFallAndWallJumpBounces() {
        assertShows(tick("air vel 0.3 -0.5 0 wall"), "client vel 0.300 -0.020 0.000");
        // Jumping off the wall while looking back along -x gives -0.608 horizontally and a normal
        // jump's 0.82 vertically, for 10 stamina.
        assertShows(tick("SPACE wall look -1 0.2 0"), "client vel -0.608 0.820 0.000", "Stamina 90/100");
    }

    @Test
    void normalJumpRises082() {
        assertShows(tick("SPACE"), "client vel 0.000 0.820 0.000");
    }

    @Test
    void jumpSwingLaunchesOnClientAndServer() {
        assertShows(grabAndSwing(), "client vel 0.000 0.000 0.000", "Stamina 70/100", "swing true");
        assertShows(tick("SPACE"), "client vel 1.340 0.881 0.000", "server vel 1.340 0.881 0.000", "swing false");
        assertFalse(JumpSwingState.isSwinging(game.player));
    }

    @Test
    void swingNeedsTwoReversalsAndOnlyChangesCharge() {
        // W then S is only one reversal, so the SPACE below does not launch and the player stays
        // on the bars.
        assertShows(tick("bars 0 66 0 air vel 0 0.05 0", "W", "S"), "swing true");
        assertShows(tick("SPACE"), "client vel 0.000 0.000 0.000", "swing true");
        // Holding forward, then releasing, adds no charge: the launch is at charge 3.
        assertShows(tick("W", "W", "", "SPACE"), "client vel 1.340 0.881 0.000");
    }

    @Test
    void swingChargeCapsAt8() {
        grabAndSwing();
        // Six more alternations bring the reversals past the cap, so the launch is expected at
        // charge 8's 2.240 forward, against 1.340 at charge 3.
        tick("S", "W", "S", "W", "S", "W");
        assertShows(tick("SPACE"), "client vel 2.240 0.989 0.000", "server vel 2.240 0.989 0.000");
    }

    @Test
    void breakingTheBarOrDriftingAwayDetaches() {
        grabAndSwing();
        assertShows(tick("break 0 66 0"), "swing false");
        assertFalse(JumpSwingState.isSwinging(game.player));
        grabAndSwing();
        assertShows(tick("pos 2 64 0.5"), "swing false");
        assertFalse(JumpSwingState.isSwinging(game.player));
    }

    @Test
    void screenPausesMovesAndEdges() {
        assertShows(tick("screen LEFT_CONTROL SPACE"), "client vel 0.000 0.000 0.000 standing", "Stamina 100/100", "server roll false");
        // SPACE was already named on the screen tick, yet it counts as a fresh press once the
        // screen is gone.
        assertShows(tick("SPACE"), "client vel 0.000 0.820 0.000");
    }

    @Test
    void payloadsDecodeToWhatWasEncoded() {
        class_9129 out = new class_9129();
        JumpSwingPayload.CODEC.encode(out, new JumpSwingPayload((byte) -1, 0.25, -3.5));
        assertEquals(new JumpSwingPayload((byte) -1, 0.25, -3.5), JumpSwingPayload.CODEC.decode(new class_9129(out.written())));
        out = new class_9129();
        RollJumpPayload.CODEC.encode(out, new RollJumpPayload(0.6, -0.8));
        assertEquals(new RollJumpPayload(0.6, -0.8), RollJumpPayload.CODEC.decode(new class_9129(out.written())));
        out = new class_9129();
        RollStartPayload.CODEC.encode(out, new RollStartPayload());
        assertEquals(0, out.written().length);
        assertEquals(new RollStartPayload(), RollStartPayload.CODEC.decode(new class_9129(out.written())));
    }

    @Test
    void serverRollIgnoresStrayJumpsAndRestarts() {
        // Payloads sent from the test are only queued; the next tick delivers them after the
        // client tick, and a roll jump with no roll running leaves the server player still.
        ClientPlayNetworking.send(new RollJumpPayload(1, 0));
        assertShows(tick(""), "server vel 0.000 0.000 0.000 standing");
        assertShows(tick("LEFT_CONTROL"), "server roll true");
        tick("", "", "", "");
        ClientPlayNetworking.send(new RollStartPayload());
        assertShows(ticks(8, ""), "server roll true");
        // The 14th server tick of the roll ends it.
        assertShows(tick(""), "server roll false");
    }

    @Test
    void serverLaunchIgnoresNonFiniteAndScalesLongDirections() {
        grabAndSwing();
        ClientPlayNetworking.send(new JumpSwingPayload((byte) 2, Double.NaN, 0));
        assertShows(tick(""), "server vel 0.000 0.000 0.000", "swing true");
        // Direction (3, 4) has length 5 and is scaled down to (0.6, 0.8); times the 1.34
        // horizontal speed seen at charge 3, that gives the expected 0.804 and 1.072.
        ClientPlayNetworking.send(new JumpSwingPayload((byte) 2, 3, 4));
        assertShows(tick(""), "server vel 0.804 0.881 1.072", "swing false");
    }

    @Test
    void notEnoughStaminaStopsMovesAndCostsNothing() {
        String drained = ticks(120, "R W vel 0 0 0");
        assertShows(drained, "Stamina 1/100");
        assertShows(tick("LEFT_CONTROL vel 0 0 0"), "client vel 0.000 0.000 0.000 standing", "Stamina 1/100", "server roll false");
        assertShows(tick("LEFT_SHIFT SPACE"), "client vel 0.000 0.000 0.000", "Stamina 1/100");
    }

    @Test
    void rollLookingStraightDownStartsNone() {
        assertShows(tick("LEFT_CONTROL look 0 -1 0"), "client vel 0.000 0.000 0.000 standing", "Stamina 100/100", "server roll false");
    }

    @Test
    void isRollingAnswersOnEachSide() {
        tick("LEFT_CONTROL");
        assertTrue(ParkourMasterClient.isRolling());
        assertTrue(RollState.isRolling(game.player));
        assertTrue(RollState.isRolling(game.serverPlayer));
        ticks(14, "");
        assertFalse(ParkourMasterClient.isRolling());
        assertFalse(RollState.isRolling(game.player));
        assertFalse(RollState.isRolling(game.serverPlayer));
    }
}
