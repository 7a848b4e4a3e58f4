/*
 * Plays the game from the menu to a round's end through the activity's touch, key, sensor and
 * lifecycle entry points, with GameHost drawing frames on the test thread. menu() launches and
 * draws until state 4, and startRound then taps away from the buttons to reach state 2, play.
 * Other states used here are 3 for paused, 9 for a finished round with the nick dialog, and 8 for
 * after that dialog. Which image a sprite shows is read from the shared texCoordData array, and
 * sounds are checked through the SoundPool shadow. setUp registers an accelerometer and resets the
 * static tilt fields, which outlive each activity.
 */
package cz.syvarex.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;

import app.bounce.BounceRenderer;
import app.bounce.BounceUtils;
import app.bounce.Sprite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


/** A round played from the menu as a new user would, by taps, keys, tilt and frames. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {
    @Rule
    public final GameHost.Server server = new GameHost.Server();
    private ActivityController<BounceActivity> controller;
    private BounceActivity activity;
    private BounceRenderer game;

    @Before
    public void setUp() throws Exception {
        // The activity needs an accelerometer to register its tilt listener.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BounceUtils.flag = null;
        // Static tilt state is reset so that a reverse pickup from an earlier test cannot flip the
        // sign.
        BounceActivity.tiltDirection = 1;
        BounceActivity.tiltAmount = 0;
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private void menu() {
        controller = GameHost.controller(true).setup();
        activity = controller.get();
        game = BounceActivity.renderer;
        GameHost.createSurface(game);
        // Allows up to 20 frames for the intro to reach the menu.
        framesUntil(20, () -> game.gameState == 4);
    }

    /** Plays frames until done holds, at most max of them. */
    private void framesUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) GameHost.frames(game, 1);
    }

    private void tap(Sprite s) {
        GameHost.tap(activity, s.x, s.y);
    }

    /** A tap away from the menu's buttons starts a round. */
    private void startRound() {
        menu();
        // Game point (1.2, 0.5) hits none of the menu buttons.
        GameHost.tap(activity, 1.2f, 0.5f);
    }

    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        GameHost.idle();
    }

    private static AlertDialog dialog(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        assertTrue(d.isShowing());
        return d;
    }

    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        GameHost.idle();
    }

    private List<Sprite> row(int ticks) {
        List<Sprite> row = new ArrayList<>();
        // Sprites made for one level share its ticks value, so this collects one row.
        for (Object s : game.scrollingObjects) if (((Sprite) s).ticks == ticks) row.add((Sprite) s);
        return row;
    }

    private static float uv(Sprite s) {
        // The first texture coordinate of the sprite's quad, which changes when the sprite shows
        // another image.
        return BounceRenderer.texCoordData[s.uvOffset];
    }

    private boolean played(int rawId) {
        return shadowOf(activity.soundPool).wasResourcePlayed(rawId);
    }

    private void tilt(float x) {
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, 0, 9.8f}).build());
    }

    @Test
    public void menuTogglesSoundMusicSkinAndStartsARound() {
        menu();
        assertTrue(game.treeSprite.halfWidth > game.treeSprite.halfHeight);
        float cloud = game.cloudSprite.halfWidth;
        GameHost.frames(game, 3);
        // Three frames change the cloud's size, so the menu animates.
        assertNotEquals(cloud, game.cloudSprite.halfWidth, 0);

        tap(game.gemSprite);
        assertFalse(game.soundOn);
        // Turning sound off moves the gem's image 0.125 to the right, from 0.0625 to 0.1875, and
        // turning it on moves it back.
        assertEquals(0.1875f, uv(game.gemSprite), 0);
        tap(game.gemSprite);
        assertTrue(game.soundOn);
        assertEquals(0.0625f, uv(game.gemSprite), 0);

        tap(game.crankSprite);
        assertFalse(game.sfxEnabled);
        assertFalse(activity.mediaPlayer.isPlaying());
        // Turning music off stops the player and shows the crank's other image at 0.25.
        assertEquals(0.25f, uv(game.crankSprite), 0);
        tap(game.crankSprite);
        assertTrue(activity.mediaPlayer.isPlaying());

        for (int skin = 1; skin <= 48; skin++) {
            tap(game.ball);
            // Each tap on the ball picks the next of 48 skins, so the 48th tap wraps to 0 and the
            // first image returns.
            assertEquals(skin % 48, game.deathCount);
        }
        assertEquals(0f, uv(game.ball), 0);

        GameHost.tap(activity, 1.2f, 0.5f);
        assertEquals(2, game.gameState);
        // Once play starts, the gem and crank show coordinate 0.999, while the HUD and the flag
        // show their first frames.
        assertEquals(0.999f, uv(game.gemSprite), 0);
        assertEquals(0.999f, uv(game.crankSprite), 0);
        assertEquals(BounceRenderer.hudSprite.uvs[0], uv(BounceRenderer.hudSprite), 0);
        assertEquals(game.flagSprite.uvs[0], uv(game.flagSprite), 0);
        assertEquals(View.GONE, BounceActivity.adView.getVisibility());
    }

    @Test
    public void playScrollsTiltsLandsAndScoresPickups() {
        startRound();
        assertTrue(game.bobbing);
        framesUntil(60, () -> game.waitForLanding);
        // The landing stops above the start height of -1.61.
        assertTrue(game.ball.y > -1.61f);
        Sprite row = (Sprite) game.scrollingObjects.get(4), floater = (Sprite) game.floaters.get(0);
        Sprite tile = (Sprite) game.spikes.get(0);
        float rowX = row.x, rowY = row.y, floaterY = floater.y, tileY = tile.y, angle = game.ball.angle;
        // A tilt of 6 gives a negative tiltAmount; it moves rows right and down, floaters and
        // spikes down, and turns the ball.
        tilt(6);
        GameHost.frames(game, 2);
        assertTrue(BounceActivity.tiltAmount < 0);
        assertTrue(row.x > rowX && row.y < rowY && floater.y < floaterY && tile.y < tileY);
        assertTrue(game.ball.angle > angle);
        // Tilting alone does not end the wait for a landing.
        assertTrue(game.waitForLanding);

        // Each entry gives the pickup kind, the points it carries and the sound its catch plays.
        int[][] pickups = {{1, 100, R.raw.coin}, {2, 200, R.raw.diamond}, {3, 300, R.raw.gold},
                {6, 300, R.raw.faster}, {5, 0, R.raw.slower}, {7, 500, R.raw.reverse}, {4, 0, R.raw.jump}};
        for (int[] kind : pickups) {
            Sprite pickup = (Sprite) game.enemies.get(0);
            // The pickup is put on the ball and shown, so the next frame catches it.
            pickup.x = game.ball.x;
            pickup.y = game.ball.y;
            pickup.flipped = true;
            pickup.hidden = false;
            pickup.score = kind[0];
            pickup.phase = kind[1];
            int score = game.score;
            GameHost.frames(game, 1);
            assertEquals(score + kind[1], game.score);
            assertTrue(played(kind[2]));
            assertTrue(BounceRenderer.leftButtonSprite.flipped);
            // Kind 6 speeds scrolling to 0.024, and kind 5 then slows it to 0.018.
            if (kind[0] == 6) assertEquals(0.024f, BounceRenderer.scrollSpeed, 1e-6);
            if (kind[0] == 5) assertEquals(0.018f, BounceRenderer.scrollSpeed, 1e-6);
        }
        // Kind 4 came last and leaves the ball bobbing.
        assertTrue(game.bobbing);
        tilt(6);
        // Kind 7 reversed the tilt, so the same tilt of 6 now gives a positive amount.
        assertTrue(BounceActivity.tiltAmount > 0);
    }

    @Test
    public void tapsClimbRowsRaiseTheLevelTheBallFallsThroughGapsAndAFallEndsTheRound() {
        startRound();
        framesUntil(60, () -> game.waitForLanding);
        List<Sprite> stand = row(game.lastLevelShown);
        // Unflipped sprites in the row the ball stands on act as a gap; after 20 frames the ball
        // is below them, and then the row is restored.
        for (Sprite r : stand) r.flipped = false;
        GameHost.frames(game, 20);
        assertTrue(game.ball.y < stand.get(0).y);
        for (Sprite r : stand) r.flipped = true;

        // Plays up to 600 frames, tapping whenever the ball waits; each tap adds 10 and starts a
        // bounce.
        for (int f = 0; f < 600 && game.gameState == 2; f++) {
            if (game.waitForLanding) {
                int score = game.score;
                GameHost.tap(activity, 0, 0);
                assertEquals(score + 10, game.score);
                assertTrue(game.bobbing);
            }
            GameHost.frames(game, 1);
        }
        assertTrue(game.lastLevelShown >= 5);
        // Entry 1152 shows the level's last digit in steps of 1/32; level 13, for example, gives
        // 3/32 = 0.09375.
        assertEquals(game.lastLevelShown % 10 / 32f, BounceRenderer.texCoordData[1152], 0);
        assertTrue(game.speedLevel >= 2);
        // With no more taps the ball falls, which ends the round in state 9 with the nick dialog
        // open.
        framesUntil(400, () -> game.gameState != 2);
        assertEquals(9, game.gameState);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void flagBackKeyPauseAndFocusLossPause() {
        startRound();
        tap(game.flagSprite);
        // The flag pauses the round: the flag animates and the ball stays put until a tap resumes
        // play and restores the width of 0.25.
        assertEquals(3, game.gameState);
        float y = game.ball.y;
        GameHost.frames(game, 5);
        assertNotEquals(0.25f, game.flagSprite.halfWidth, 0);
        assertEquals(y, game.ball.y, 0);
        GameHost.tap(activity, 0, 0);
        GameHost.frames(game, 1);
        assertEquals(2, game.gameState);
        assertEquals(0.25f, game.flagSprite.halfWidth, 0);

        back();
        assertEquals(3, game.gameState);
        assertTrue(game.paused);
        // Back during play pauses and asks whether to end; No keeps the pause until a tap.
        AlertDialog end = dialog("End the game?");
        click(end, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(end.isShowing());
        assertEquals(3, game.gameState);
        GameHost.tap(activity, 0, 0);
        GameHost.frames(game, 1);
        assertEquals(2, game.gameState);

        // Losing focus also pauses, as does the activity's pause, which also stops the music.
        activity.onWindowFocusChanged(false);
        assertEquals(3, game.gameState);
        GameHost.tap(activity, 0, 0);
        GameHost.frames(game, 1);
        controller.pause();
        assertEquals(3, game.gameState);
        assertTrue(game.paused);
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void fallOrEndGameYesEndsTheRoundAndATapOrBackResets() {
        startRound();
        int games = game.gamesPlayed;
        framesUntil(400, () -> game.gameState != 2);
        assertEquals(9, game.gameState);
        assertTrue(played(R.raw.gameover));
        // At the round's end the coin and bonus sprites show their first frames again.
        assertEquals(BounceRenderer.coinSprite.uvs[0], uv(BounceRenderer.coinSprite), 0);
        assertEquals(BounceRenderer.bonusSprite.uvs[0], uv(BounceRenderer.bonusSprite), 0);
        AlertDialog nick = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(nick.isShowing());
        click(nick, DialogInterface.BUTTON_NEGATIVE);
        GameHost.frames(game, 60);
        // 60 frames after the dialog closes the game is in state 8 and has counted the game; a tap
        // then resets to the menu with score 0 and the ball at -1.61.
        assertEquals(8, game.gameState);
        assertEquals(games + 1, game.gamesPlayed);
        GameHost.tap(activity, 0, 0);
        assertEquals(4, game.gameState);
        assertEquals(0, game.score);
        assertEquals(-1.61f, game.ball.y, 0);
        assertEquals(View.VISIBLE, BounceActivity.adView.getVisibility());

        GameHost.tap(activity, 1.2f, 0.5f);
        // Clears the played list so the game-over check below sees only the sound from this end.
        shadowOf(activity.soundPool).clearPlayed();
        back();
        click(dialog("End the game?"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(9, game.gameState);
        assertTrue(played(R.raw.gameover));
        GameHost.frames(game, 60);
        assertEquals(games + 2, game.gamesPlayed);
        // Back in state 8 returns to the menu, as a tap does.
        back();
        assertEquals(4, game.gameState);
    }

    @Test
    public void backKeyInTheMenuAsksToQuit() {
        menu();
        back();
        AlertDialog quit = dialog("Quit the game?");
        click(quit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());
        back();
        click(dialog("Quit the game?"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeListensToTiltAndResumesMusicDestroySavesGamesPlayed() {
        menu();
        tilt(3);
        // With tiltDirection 1, a reading of 3 becomes -2.4.
        assertEquals(-2.4f, BounceActivity.tiltAmount, 1e-5);
        controller.pause();
        assertFalse(activity.mediaPlayer.isPlaying());
        // Pause removes the tilt listener and stops the music; resume brings both back.
        assertFalse(shadowOf(sensors()).hasListener(BounceUtils.tiltListener));
        controller.resume();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(shadowOf(sensors()).hasListener(BounceUtils.tiltListener));
        tap(game.crankSprite);
        controller.pause().resume();
        // With music turned off from the menu, a pause and resume leave it off.
        assertFalse(activity.mediaPlayer.isPlaying());

        game.gamesPlayed = 7;
        controller.pause().stop().destroy();
        // Destroy clears the static activity and keeps gamesPlayed, which the next launch reads
        // back as 7.
        assertNull(BounceUtils.activity);
        menu();
        assertEquals(7, game.gamesPlayed);
    }

    @Test
    public void withoutOpenGlEs2TheDialogsOkFinishes() {
        // Static fields are cleared so that nothing from a GL launch carries into this one.
        BounceActivity.renderer = null;
        BounceActivity.adView = null;
        ActivityController<BounceActivity> noGl = GameHost.controller(false).setup();
        // Without OpenGL ES 2 this dialog is shown, and OK finishes the activity.
        click(dialog("Your device does not support OpenGL ES 2.0"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(noGl.get().isFinishing());
        noGl.pause().stop().destroy();
    }
}
