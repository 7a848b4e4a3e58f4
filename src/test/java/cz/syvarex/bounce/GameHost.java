package cz.syvarex.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.bounce.BounceRenderer;
import app.bounce.ScoreBoard;
import app.bounce.Sprite;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.GameServer;

/**
 * Plays the host's part for the game under Robolectric: a device with OpenGL ES 2, the music for
 * Robolectric's media player, and the GL thread that drives the renderer.
 */
public final class GameHost {
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    private GameHost() {
    }

    /** Launches BounceActivity on a device that reports OpenGL ES 2 (or none, when glEs2 is false). */
    public static BounceActivity launch(boolean glEs2) {
        return controller(glEs2).setup().get();
    }

    /** BounceActivity, not yet created, on a device that reports OpenGL ES 2 (or none). */
    public static ActivityController<BounceActivity> controller(boolean glEs2) {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEs2 ? 0x20000 : 0;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(BounceActivity.class);
    }

    /** The GL thread's start: the surface is created, then sized to the screen. */
    public static void createSurface(BounceRenderer renderer) {
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
    }

    /**
     * Draws n frames 16 ms apart (the clock moves on, so frame-time-driven animation runs), letting
     * the main looper run what the frames posted in between.
     */
    public static void frames(BounceRenderer renderer, int n) {
        for (int i = 0; i < n; i++) {
            renderer.onDrawFrame(null);
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger down and up at the screen pixel that shows the game's point (x, y). */
    public static void tap(BounceActivity activity, float x, float y) {
        touch(activity, x, y, MotionEvent.ACTION_DOWN);
        touch(activity, x, y, MotionEvent.ACTION_UP);
        idle();
    }

    /** A finger going down (or up, by action) at the screen pixel that shows the game's point (x, y). */
    public static void touch(BounceActivity activity, float x, float y, int action) {
        float ratio = (float) WIDTH / HEIGHT;
        float px = (x / (3 * ratio) + 1) / 2 * WIDTH;
        float py = (1 - y / 3) / 2 * HEIGHT;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The menu's button of this shape: 1 scores, 2 sound, 3 music, 4 ball, 5 chat. */
    public static Sprite menuButton(int shape) {
        for (Object o : BounceActivity.renderer.staticObjects) {
            if (((Sprite) o).shape == shape) return (Sprite) o;
        }
        throw new AssertionError("no menu button " + shape);
    }

    /** Idles the main looper until done holds, while background tasks finish, for at most 5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the game and draws frames until it shows the menu (state 4). */
    public static BounceActivity launchToMenu() {
        BounceActivity activity = launch(true);
        BounceRenderer renderer = BounceActivity.renderer;
        createSurface(renderer);
        for (int i = 0; i < 20 && renderer.gameState != 4; i++) {
            frames(renderer, 1);
        }
        return activity;
    }

    /** The game-server stand-in on 127.0.0.1 for one test, with the server setting pointed at it. */
    public static final class Server extends ExternalResource {
        public GameServer server;

        @Override
        protected void before() throws IOException {
            server = new GameServer();
            ScoreBoard.serverUrl = server.baseUrl();
        }

        @Override
        protected void after() {
            stop();
        }

        public void stop() {
            server.stop();
        }

        /** Posts the form to the stand-in's path, as the game posts a score or a message. */
        public void post(String path, String form) throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStreamWriter w = new OutputStreamWriter(c.getOutputStream())) {
                w.write(form);
            }
            assertEquals(200, c.getResponseCode());
        }
    }
}
