/*
 * Launches the game to its menu under Robolectric while a JUnit rule keeps a local game server up,
 * drives 30 renderer frames, then prints the renderer's state, level contents, vertex buffer fill,
 * music status and player settings. A main method lets the same test run as a plain program.
 */
package cz.syvarex.bounce;

import app.bounce.BounceRenderer;
import app.bounce.ScoreBoard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric with the game-server stand-in on 127.0.0.1, plays the GL
 * thread's part until the menu shows and prints what the player would have on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Runs the test through JUnitCore and prints each failure's stack trace; the exit status is 0
     * only when every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * JUnit applies this rule around the test, so the server is already in place when launchToMenu
     * makes the game's first calls.
     */
    @Rule
    public final GameHost.Server server = new GameHost.Server();

    @Test
    public void play() {
        GameHost.launchToMenu();
        // The static renderer is read only after launchToMenu returns.
        BounceRenderer renderer = BounceActivity.renderer;
        GameHost.frames(renderer, 30);
        // Counts the non-zero floats in the static vertex buffer as a rough measure of written
        // geometry; a buffer that is still all zeros gives 0.
        int filled = 0;
        for (float v : BounceRenderer.vertexData) {
            if (v != 0) filled++;
        }
        System.out.println("game server stand-in: " + ScoreBoard.serverUrl);
        System.out.println("game state: " + renderer.gameState + (renderer.gameState == 4 ? " (menu)" : ""));
        System.out.println("level loaded: " + renderer.scrollingObjects.size() + " row objects, "
                + renderer.floaters.size() + " floaters, " + renderer.enemies.size() + " pickups, "
                + renderer.spikes.size() + " background tiles");
        System.out.println("vertex data: " + BounceRenderer.vertexData.length + " floats, " + filled
                + " set; texture coordinates: " + BounceRenderer.texCoordData.length + " floats");
        // A null player prints none, so isPlaying is never called on null.
        System.out.println("music: " + (renderer.activity.mediaPlayer == null ? "none"
                : renderer.activity.mediaPlayer.isPlaying() ? "playing" : "paused"));
        System.out.println("ball at (" + renderer.ball.x + ", " + renderer.ball.y + "), skin "
                + renderer.deathCount + ", sound " + (renderer.soundOn ? "on" : "off") + ", music "
                + (renderer.sfxEnabled ? "on" : "off") + ", games played " + renderer.gamesPlayed);
    }
}
