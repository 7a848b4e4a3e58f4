package cz.syvarex.bounce;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import app.bounce.BounceRenderer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEs2 ? 0x20000 : 0;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(BounceActivity.class).setup().get();
    }

    /** The GL thread's start: the surface is created, then sized to the screen. */
    public static void createSurface(BounceRenderer renderer) {
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
    }

    /** Draws n frames, letting the main looper run what the frames posted in between. */
    public static void frames(BounceRenderer renderer, int n) {
        for (int i = 0; i < n; i++) {
            renderer.onDrawFrame(null);
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the game and draws frames until it shows the menu (state 4). */
    public static BounceActivity launchToMenu() {
        BounceActivity activity = launch(true);
        BounceRenderer renderer = BounceActivity.gameState;
        createSurface(renderer);
        for (int i = 0; i < 20 && renderer.gameState != 4; i++) {
            frames(renderer, 1);
        }
        return activity;
    }
}
