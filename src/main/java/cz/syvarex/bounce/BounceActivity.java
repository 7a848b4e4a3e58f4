/*
 * Hosts the bounce game and turns Android lifecycle, key and touch events into changes of the
 * shared BounceRenderer's state fields. onCreate builds the window, the ES 2.0 GL surface and
 * renderer, audio, the score board and the chat panel. It then queues a consent update and calls
 * initAds when ads can already be requested; initAds is the only place the static adView is
 * assigned, and later handlers use that view. onKeyDown and onTouchEvent branch on
 * SpriteCategory.ordinal of renderer.gameState, while onPause and onWindowFocusChanged compare
 * gameState to 2 directly. resetGame rebuilds the board layout and shows the interstitial every
 * seventh counter value.
 */
package cz.syvarex.bounce;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.dp0;
import com.google.android.gms.internal.ads.e90;
import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.ul;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import consent.ConsentFailureListener;
import consent.ConsentUpdatedListener;

import d4.b_2;
import d4.j_2;

import storage.PreferenceStore;


import i3.h;

import app.bounce.BounceRenderer;
import app.bounce.BounceTask;
import app.bounce.BounceUtils;
import app.bounce.ChatPanel;
import app.bounce.DialogActionListener;
import app.bounce.DialogDismissListener;
import app.bounce.InterstitialLoadCallback;
import app.bounce.ScoreBoard;
import app.bounce.SoundPlayTask;
import app.bounce.Sprite;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import r5.j0_2;


import util.SpriteCategory;

import ads.client.d2_2;
import ads.client.e2_2;
import ads.client.f2_2;
import ads.client.s_2;


public class BounceActivity extends AppCompatActivity {
    /**
     * Read once, when the class is loaded, from Build.MODEL.
     */
    public static final String deviceModel = Build.MODEL;
    /**
     * Static, so it outlives a single activity instance; onCreate replaces it only on devices that
     * pass the ES 2.0 check.
     */
    public static BounceRenderer renderer;
    /**
     * Static and assigned only in initAds; onDestroy, onKeyDown, onTouchEvent and resetGame call
     * methods on it.
     */
    public static AdView adView;
    public static float tiltAmount;
    /**
     * resetGame sets this back to 1 at the start of every new board.
     */
    public static int tiltDirection = 1;
    public static int lastScore = 0;
    public static String lastNick = "";
    /**
     * Written in onCreate from the default display's rotation before super.onCreate runs.
     */
    public static int displayRotation;
    /**
     * resetGame shows this only when it is non-null and adCounter is a multiple of 7.
     */
    public ul interstitialAd;
    public SoundPool soundPool;
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    public ScoreBoard scoreBoard;
    public ChatPanel chatPanel;
    public int fasterSoundId;
    public int slowerSoundId;
    public int diamondSoundId;
    public int goldSoundId;
    public int reverseSoundId;
    public int gameOverSoundId;
    public ConsentInformation consentInformation;
    /**
     * Guards initAds so that its body runs at most once per activity instance, however many
     * callers reach it.
     */
    public final AtomicBoolean adInitStarted = new AtomicBoolean(false);
    /**
     * Starts at 2 and is incremented at the start of each resetGame, so the fifth reset reaches 7
     * and shows the interstitial; the next showings come at 14, 21 and so on.
     */
    public int adCounter = 2;
    public float[] gravityVector = new float[3];
    public int jumpSoundId;
    public int tapSoundId;
    public int coinSoundId;
    public final float minSoundVolume = 0.8f;

    /**
     * Asks whether to end the game in a dialog that cannot be cancelled by tapping outside it or
     * pressing back, so only the Yes or No listener closes it; onKeyDown opens it for ordinals 1
     * and 2.
     */
    public final void showEndGameDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogActionListener(this, 2);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setMessage("End the game?").setCancelable(false)
                .setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", new DialogDismissListener(2)).create().show();
    }

    /**
     * Loads an interstitial, then builds a banner whose size follows the current screen width and
     * orientation. The mobile-ads setup block before them runs only when neither of two flags is
     * set under the first lock.
     */
    public final void initAds() {
        // getAndSet flips the flag atomically, so a second call, even from another thread, returns
        // here without loading ads again.
        if (adInitStarted.getAndSet(true)) return;
        f2_2 settingManager = f2_2.c();
        // Breaking out of this labeled block skips only the setup and still falls through to the
        // ad loads below.
        initialization:
        {
            // The check and the set of c happen under one lock, so two callers cannot both pass
            // the test.
            synchronized (settingManager.a) {
                if (settingManager.c || settingManager.d) {
                    break initialization;
                }
                settingManager.c = true;
            }
            synchronized (settingManager.e) {
                try {
                    settingManager.b(this);
                    settingManager.f.s0(new e90(1, settingManager));
                    settingManager.f.k0(new an());
                } catch (RemoteException e) {
                    j_2.j("MobileAdsSettingManager initialization failed", e);
                }
                dh.a(this);
                // Three paths, chosen by the flags read here: a background executor (with the log
                // line saying so), a second executor, or a direct call on the current thread.
                if ((Boolean) ei.a.s() && (Boolean) s_2.d.c.a(dh.fb)) {
                    j_2.d("Initializing on bg thread");
                    b_2.a.execute(new e2_2(settingManager, 0));
                } else if ((Boolean) ei.b.s() && (Boolean) s_2.d.c.a(dh.fb)) {
                    b_2.b.execute(new e2_2(settingManager, 1));
                } else {
                    j_2.d("Initializing on calling thread");
                    settingManager.a();
                }
                new d2_2(this);
                new d2_2(this);
                new d2_2(this);
            }
        }
        // The interstitial request goes out first; InterstitialLoadCallback receives the result
        // asynchronously.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(
                adRequestBuilder);

        InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, callback);

        RelativeLayout layout = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        h adViewCore = adView.D;
        // The view was created just above, so this guard finds the unit ID field still empty on a
        // normal run.
        if (adViewCore.a != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        adViewCore.a = "YOUR_BANNER_AD_UNIT_ID";
        layout.addView(adView);
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts pixels to dp and truncates, for example 1080 px at density 2.625 gives 411.43,
        // so 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        AdSize presetSize = AdSize.BANNER;
        dp0 sharedClient = d4.e_2.b;
        // Prefers the application context's resources and falls back to the activity's own.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        // -1 marks that resources, metrics or configuration were missing; the preset size INVALID is
        // then used instead of an adaptive size.
        int screenLengthDp = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    // The screen length is the height in portrait and the width in any other
                    // orientation, both in dp.
                    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        screenLengthDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                    } else {
                        screenLengthDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
                    }
                }
            }
        }

        // Adaptive banner height for the width, at most 15% of the screen length (90dp) and at least 50dp.
        AdSize adSize;
        if (screenLengthDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Caps the height at 15% of the screen length and never above 90; a 640 dp portrait
            // screen gives min(90, 96) = 90.
            int maxHeight = Math.min(90, Math.round(screenLengthDp * 0.15F));
            int height;
            // Width tiers scale the standard 728x90, 468x60 and 320x50 shapes or use fixed heights
            // between them; 411 dp falls in the last tier, giving round(411 / 320 * 50) = 64,
            // which stays between 50 and the cap.
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The final height is clamped to at least 50 after the cap, so a tiny cap such as 45
            // still yields 50.
            adSize = new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
        }
        // The adaptive flag is set on the INVALID preset as well as on a computed size.
        adSize.adaptive = true;
        adView.setAdSize(adSize);
        AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
        AdRequest bannerRequest = new AdRequest(
                bannerRequestBuilder);
        adView.loadAd(bannerRequest);
    }

    /**
     * Sets up the window, GL surface, audio, score board, chat panel and consent request in that
     * order; initAds runs at the end only when canRequestAds is already true here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored in the static field before super.onCreate and any view setup.
        displayRotation = (this.getWindowManager().getDefaultDisplay().getRotation());

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls have to stay
        // ahead of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final boolean supportsEs2;
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 is ES 2.0 and
        // anything at or above it passes.
        supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;

        setContentView(R.layout.activity_bounce);

        // Find the GLSurfaceView of the layout.
        GLSurfaceView glSurface = findViewById(R.id.glSurface);


        if (supportsEs2) {
            // Request an OpenGL ES 2.0 compatible context.
            glSurface.setEGLContextClientVersion(2);

            // renderer is assigned only on this branch; the lifecycle handlers skip it while null.
            renderer = new BounceRenderer(this);
            glSurface.setRenderer(renderer);

        } else {
            // Without ES 2.0 no renderer is created; this non-cancellable dialog's only button
            // goes to DialogActionListener with code 1.
            AlertDialog adg = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                    .setMessage("Your device does not support OpenGL ES 2.0").setCancelable(false)
                    .setPositiveButton("OK", new DialogActionListener(this, 1)).create();

            adg.show();
        }


        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        scoreBoard = new ScoreBoard(this);
        // Runs BounceTask with code 2 on AsyncTask's shared background executor, so onCreate does
        // not wait for it.
        AsyncTask.execute(new BounceTask(this,2));
        chatPanel = new ChatPanel(this, Color.parseColor("#fbfae9"), Color.parseColor("#ffeb00"));

        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters();

        // Obtains the consent information object, then marks an update as requested under its own
        // lock before queuing the update task.
        consentInformation = (ConsentInformation) ((j0_2) r5.b_2.c(this).J).a();
        ConsentUpdatedListener consentInfoCallback = new ConsentUpdatedListener(this);
        ConsentFailureListener consentInfoErrorCallback = new ConsentFailureListener();
        synchronized (consentInformation.lock) {
            consentInformation.updateRequested = true;
        }
        r5.b_2 consentClient = consentInformation.client;
        // The task carries the request parameters and both listeners; it is handed to the client's
        // executor rather than run inline.
        bu updateTask = new bu(consentClient, this, consentRequestParameters, consentInfoCallback, consentInfoErrorCallback);
        ((Executor) consentClient.F).execute(updateTask);

        // This check runs right after the task is queued and uses whatever consent state the
        // object already holds at this moment.
        if (consentInformation.canRequestAds()) {
            this.initAds();
        }
    }

    /**
     * Saves the renderer's games-played count, then releases sound resources and the banner, and
     * clears the BounceUtils statics only if they still point at this activity.
     */
    @Override
    public final void onDestroy() {

        PreferenceStore database = new PreferenceStore(this);
        // The finally block closes the store even if putValue throws; nothing is written when no
        // renderer exists.
        try {
            if (renderer != null) database.putValue(renderer.gamesPlayed, "gamesPlayed", "int");
        } finally {
            database.close();
        }

        if (this.soundPool != null) this.soundPool.release();
        adView.destroy();
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) mediaPlayer.stop();
        // The identity check keeps a newer activity's sensor registration from being cleared by an
        // older instance being destroyed.
        if (BounceUtils.activity == this) {
            BounceUtils.activity = null;
            BounceUtils.sensorManager = null;
        }
        super.onDestroy();

    }

    /**
     * Only the back key is handled, by branching on the ordinal of renderer.gameState; other keys
     * fall through to the return.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // At ordinal 1 back pauses and asks to end the game, but only if not already paused; a
            // second back press while paused does nothing here.
            if (SpriteCategory.ordinal(renderer.gameState) == 1) {
                if (!renderer.paused) {
                    renderer.gameState = 3;
                    renderer.paused = true;
                    showEndGameDialog();
                }
            } else if (SpriteCategory.ordinal(renderer.gameState) == 2) {
                showEndGameDialog();
            } else if (SpriteCategory.ordinal(renderer.gameState) == 3) {
                // At ordinal 3 back asks to quit, with Yes going to DialogActionListener code 0
                // and No to DialogDismissListener code 1.
                AlertDialog ag = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                        .setMessage("Quit the game?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogActionListener(this, 0)).setNegativeButton("No", new DialogDismissListener(1)).create();

                ag.show();
            } else if(SpriteCategory.ordinal(renderer.gameState) == 5) {
                // Leaving the score view hides its loader and layout and drops all four score
                // lists, so reopening it starts from empty lists, then shows the banner again at
                // state 4.
                this.scoreBoard.loader.setVisibility(View.GONE);
                this.scoreBoard.scoreLayout.setVisibility(View.GONE);
                this.scoreBoard.dailyScores = null;
                this.scoreBoard.monthlyScores = null;
                this.scoreBoard.lifetimeScores = null;
                this.scoreBoard.deviceScores = null;
                renderer.gameState = 4;
                adView.setVisibility(View.VISIBLE);
            } else if(SpriteCategory.ordinal(renderer.gameState)==7 ) {
                this.resetGame();
            } else if(SpriteCategory.ordinal(renderer.gameState)==9 ) {
                // Leaving the chat hides its spinner and panel, returns to state 4 and shows the
                // banner.
                chatPanel.spinner.setVisibility(View.GONE);
                chatPanel.panel.setVisibility(View.GONE);
                renderer.gameState = 4;
                chatPanel.panel.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        }
        // Returns false for every key, including back after it has been handled above.
        return false;
    }

    /**
     * A running game (state 2) moves to state 3 and toggles paused; music pauses and the tilt
     * listener is removed, so no sensor events arrive while paused.
     */
    @Override
    public final void onPause() {
        if (renderer != null && renderer.gameState==2) {
            renderer.gameState=3;
            renderer.paused = !renderer.paused;
        }
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        // onResume registers this same listener again, which keeps register and unregister calls
        // paired.
        if (BounceUtils.sensorManager != null) BounceUtils.sensorManager.unregisterListener(BounceUtils.tiltListener);
        super.onPause();
    }

    /**
     * Clears the renderer's lastFrameTime, checks for an accelerometer once, registers the tilt
     * listener and may restart the music.
     */
    @Override
    public final void onResume() {
        if (renderer != null) renderer.lastFrameTime = 0;
        super.onResume();
        // BounceUtils.flag is a Boolean left null until the first check, so the sensor list is
        // queried for presence only once per process.
        if (BounceUtils.flag==null) {
            BounceUtils.sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> list = BounceUtils.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            BounceUtils.flag = !list.isEmpty();
        }
        // The listener is registered again on every resume (onPause removes it), and the activity
        // reference is stored only when a sensor exists.
        if (BounceUtils.flag) {
            BounceUtils.sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> list = BounceUtils.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (list.size() > 0) {
                Sensor sensor = list.get(0);
                BounceUtils.sensorManager.registerListener(BounceUtils.tiltListener, sensor, SensorManager.SENSOR_DELAY_GAME);
                BounceUtils.activity = this;
            }
        }
        // Music restarts only when the ringer is normal, a player exists, sfxEnabled is on and it
        // is not already playing.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if (mediaPlayer != null) {
                if (renderer.sfxEnabled
                        && !mediaPlayer.isPlaying()) {
                    this.mediaPlayer.start();

                }
            }
        }
    }

    /**
     * Maps a touch to game coordinates and acts on the ordinal of renderer.gameState; returns true
     * so the view keeps receiving the rest of each gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        if (SpriteCategory.ordinal(renderer.gameState) == 1) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                float x1 = BounceRenderer.screenWidth;
                float y1 = BounceRenderer.screenHeight;
                // Screen x from 0 to width maps to ±3 × aspect and y maps top +3 to bottom -3; on
                // a 1080x1920 screen a tap at (540, 0) gives (0, 3) and at (1080, 1920) gives
                // (1.6875, -3).
                float gx = (x1 / y1) * 3.0f * (2.0f * x / x1 - 1.0f), gy = 3.0f * (-2.0f * y / y1 + 1.0f);
                Sprite slot = renderer.flagSprite;
                // The hit test uses strict inequalities, so a tap exactly on the flag sprite's
                // edge does not count.
                if (gx > slot.x - slot.halfWidth
                        && gx < slot.x + slot.halfWidth
                        && gy > slot.y - slot.halfHeight
                        && gy < slot.y + slot.halfHeight) {
                    renderer.gameState = 3;
                    renderer.paused = !renderer.paused;
                }
                // A tap while the ball waits on a row bounces it up and awards 10 points.
                if (renderer.waitForLanding) {
                    // The flag check above does not return, so one tap can both pause and bounce
                    // the ball.
                    scheduleBounceFeedback();
                    renderer.waitForLanding = false;
                    renderer.bobbing = true;
                    renderer.scrollAccel = 0;
                    renderer.addScore(10);
                }
            }
        } else if (SpriteCategory.ordinal(renderer.gameState) == 2) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // At ordinal 2 any ACTION_DOWN toggles paused, wherever the tap lands.
                renderer.paused = !renderer.paused;
            }
        } else if (SpriteCategory.ordinal(renderer.gameState) == 3) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {

                float x1 = BounceRenderer.screenWidth;
                float y1 = BounceRenderer.screenHeight;
                float gx = (x1 / y1) * 3.0f * (2.0f * x / x1 - 1.0f);
                float gy = 3.0f * (-2.0f * y / y1 + 1.0f);

                Sprite slot = null;

                int nSolids = renderer.staticObjects.size();

                // slot is cleared after each miss, so after the loop it holds the first sprite
                // hit, or null if none was.
                for (int i = 0; i < nSolids; i++) {
                    slot = (Sprite) renderer.staticObjects.get(i);
                    if (gx > slot.x - slot.halfWidth
                            && gx < slot.x + slot.halfWidth
                            && gy > slot.y - slot.halfHeight
                            && gy < slot.y + slot.halfHeight) {
                        break;
                    }
                    slot = null;
                }

                if (slot != null) {
                    // The sprite's shape picks the action; a shape outside 1 to 5 does nothing.
                    switch (slot.shape) {
                        // Shape 1 hides the banner, shows the score loader, moves to state 6 and
                        // runs BounceTask code 0 in the background.
                        case 1: {
                            adView.setVisibility(View.GONE);
                            this.scoreBoard.loader.setVisibility(View.VISIBLE);
                            renderer.gameState = 6;
                            AsyncTask.execute(new BounceTask(this,0));
                        }

                        break;
                        // Shape 2 toggles soundOn and redraws the gem sprite; the feedback sound
                        // depends on sfxEnabled, not on soundOn.
                        case 2: {
                            final Sprite gem = renderer.gemSprite;
                            gem.halfWidth = 0.5f;
                            gem.halfHeight = 0.5f;
                            renderer.soundOn = !renderer.soundOn;
                            gem.writeShapeUvs(renderer);
                            if (renderer.sfxEnabled) {
                                scheduleBounceFeedback();
                            }
                        }
                        break;
                        // Shape 3 toggles sfxEnabled and starts or pauses the music player to
                        // match.
                        case 3: {
                            final Sprite soundBtn = renderer.crankSprite;
                            soundBtn.halfWidth = 0.5f;
                            soundBtn.halfHeight = 0.5f;
                            renderer.sfxEnabled = !renderer.sfxEnabled;
                            soundBtn.writeShapeUvs(renderer);
                            if (renderer.sfxEnabled) {
                                this.mediaPlayer.start();
                            } else {
                                this.mediaPlayer.pause();
                            }
                        }
                        break;
                        // Shape 4 steps deathCount and redraws the ball's UVs; it cycles 0 to 47,
                        // so 47 becomes 48 and wraps to 0.
                        case 4: {
                            scheduleBounceFeedback();
                            final Sprite ball = renderer.ball;
                            ball.halfWidth = 0.5f;
                            ball.halfHeight = 0.5f;
                            if (++renderer.deathCount > 47) {
                                renderer.deathCount = 0;
                            }
                            ball.writeShapeUvs(renderer);
                        }
                        break;
                        // Shape 5 hides the banner, enters state 11, shows the chat spinner and
                        // runs BounceTask code 1.
                        case 5: {
                            adView.setVisibility(View.GONE);
                            renderer.gameState = 11;
                            chatPanel.spinner.setVisibility(View.VISIBLE);
                            AsyncTask.execute(new BounceTask(this,1));
                        }
                        break;
                    }
                } else {
                    // A tap that hits no button starts a run: the ball shrinks to 0.2, the menu
                    // sprites are blanked, the HUD, flag and solid sprites get their UVs copied,
                    // scrolling restarts at 0.015 at speed level 1, and the state becomes 2.
                    scheduleBounceFeedback();

                    final Sprite ball = renderer.ball;
                    ball.halfHeight = 0.2f;
                    ball.halfWidth = 0.2f;


                    Sprite element = renderer.cloudSprite;
                    Sprite.writeBlankUvs(element.uvOffset);
                    element = renderer.treeSprite;
                    Sprite.writeBlankUvs(element.uvOffset);
                    element = renderer.rightArrowSprite;
                    Sprite.writeBlankUvs(element.uvOffset);
                    element = renderer.crankSprite;
                    Sprite.writeBlankUvs(element.uvOffset);
                    element = renderer.gemSprite;
                    Sprite.writeBlankUvs(element.uvOffset);
                    element = renderer.portalSprite;
                    Sprite.writeBlankUvs(element.uvOffset);
                    // copyUvs here is the reverse of resetGame, which blanks the HUD, flag and
                    // solid sprites.
                    element = BounceRenderer.hudSprite;
                    element.copyUvs(element.uvOffset);
                    element = renderer.flagSprite;
                    element.copyUvs(element.uvOffset);
                    nSolids = renderer.solidSprites.size();
                    for (int i = 0; i < nSolids; i++) {
                        element = (Sprite) renderer.solidSprites.get(i);
                        element.copyUvs(element.uvOffset);
                    }
                    renderer.waitForLanding = false;
                    renderer.bobbing = true;
                    renderer.scrollAccel = 0;
                    renderer.scrollSpeed = +0.015f;
                    renderer.speedLevel = 1;
                    renderer.enemyHit = false;
                    renderer.spareCounter = 0;
                    element = BounceRenderer.hudSprite;
                    element.halfWidth = 4.0f;
                    element.halfHeight = 0.5f;
                    element.writeRotatedUvs(element.frame);
                    // The coin and bonus banners get the same size and zero speed that resetGame
                    // gives them.
                    slot = BounceRenderer.coinSprite;
                    slot.halfWidth = 2.4f;
                    slot.halfHeight = 0.8f;
                    slot.velocityX = (0.0f / 24.0f);
                    slot = BounceRenderer.bonusSprite;
                    slot.halfWidth = 2.4f;
                    slot.halfHeight = 0.8f;
                    slot.velocityX = (0.0f / 24.0f);
                    adView.setVisibility(View.GONE);
                    renderer.gameState = 2;

                }
            }
        } else if (SpriteCategory.ordinal(renderer.gameState) == 7 || SpriteCategory.ordinal(renderer.gameState) == 8) {
            // Unlike the other branches this one does not check the action, so any event at
            // ordinal 7 or 8 resets the board; resetGame sets state 4, so the rest of the gesture
            // no longer matches.
            scheduleBounceFeedback();
            resetGame();
            adView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Any focus change, gained or lost, during state 2 moves to state 3 with paused set to true
     * rather than toggled, so repeated focus changes cannot unpause.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (renderer != null && renderer.gameState==2) {
            renderer.gameState=3;
            renderer.paused = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Plays the tap sound only when soundOn is true and the ringer is normal; both volumes come
     * from randomRange with both bounds set to 0.2.
     */
    public final void scheduleBounceFeedback() {
        if (renderer.soundOn == true) {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {

                SoundPlayTask soundPlayTask = new SoundPlayTask(
                        this,
                        tapSoundId,
                        BounceUtils.randomRange(0.2f, 0.2f),
                        BounceUtils.randomRange(0.2f, 0.2f));
                // A zero-delay post on the main looper runs the sound task after the current
                // main-thread handler returns.
                Handler scorePopHandler = new Handler(Looper.getMainLooper());
                scorePopHandler.postDelayed(soundPlayTask, 0);
            }
        }
    }

    /**
     * Same checks as scheduleBounceFeedback, but plays the game-over sound at full volume on both
     * channels.
     */
    public final void scheduleSecondaryFeedback() {
        if (renderer.soundOn == true) {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {

                SoundPlayTask soundPlayTask = new SoundPlayTask(
                        this,
                        gameOverSoundId,
                        1.0f,
                        1.0f);
                Handler scorePopHandler = new Handler(Looper.getMainLooper());
                scorePopHandler.postDelayed(soundPlayTask, 0);
            }
        }
    }

    /**
     * Rebuilds the board for a new game: shows the menu sprites, hides the HUD and solid sprites,
     * places spikes, platform rows, floaters and enemies, resets the banners, then maybe shows the
     * interstitial. It assumes spikes holds at least 24 sprites, scrollingObjects 45, floaters 9
     * and enemies 5.
     */
    public final void resetGame() {

        Sprite sprite;

        Vector spriteVector;

        // State 4 is set here and again near the end, so the whole reset ends in state 4.
        renderer.gameState = 4;
        adCounter++;
        renderer.speedLevel = 1;
        renderer.addScore(0);

        BounceRenderer.drawThreeDigitNumber(0);

        renderer.lastLevelShown = 0;
        renderer.lastScoreLevel = 0;

        spriteVector = renderer.scrollingObjects;

        // The menu sprites get their UVs back, the reverse of the blanking done when a run starts.
        sprite = renderer.cloudSprite;
        sprite.copyUvs(sprite.uvOffset);
        sprite = renderer.treeSprite;
        sprite.copyUvs(sprite.uvOffset);
        sprite = renderer.rightArrowSprite;
        sprite.copyUvs(sprite.uvOffset);
        sprite = renderer.gemSprite;
        sprite.writeShapeUvs(renderer);
        sprite = renderer.crankSprite;
        sprite.writeShapeUvs(renderer);
        sprite = renderer.portalSprite;
        sprite.writeShapeUvs(renderer);
        sprite = BounceRenderer.hudSprite;
        Sprite.writeBlankUvs(sprite.uvOffset);
        sprite = renderer.flagSprite;
        Sprite.writeBlankUvs(sprite.uvOffset);
        renderer.scrollAccel = 0;
        tiltDirection = 1;

        // Every solid sprite is blanked, so none is drawn in the menu.
        for (int n2 = 0, n3 = renderer.solidSprites.size(); n2 < n3; ++n2) {
            sprite = (Sprite) renderer.solidSprites.get(n2);
            Sprite.writeBlankUvs(sprite.uvOffset);
        }

        renderer.bobbing = false;
        renderer.bobOffset = 0.0f;
        renderer.wobbleAngle = 0.0f;
        renderer.scrollAccel = 0.0f;
        // The ball returns to x 0, y -1.61 with its bob and wobble cleared.
        sprite = renderer.ball;
        sprite.x = 0.0f;
        sprite.y = -1.61f;
        renderer.enemyHit = false;

        int index = 0;           // sequential slot counter across both loops
        // Six rows by four columns fill spike indexes 0 to 23 on a 1.5 grid: x is -2.25, -0.75,
        // 0.75 or 2.25 and y runs from -2.25 up to 5.25.
        for (int r = 0; r < 6; ++r) {
            for (int c = 0; c < 4; ++c) {
                Sprite spr = (Sprite) renderer.spikes.get(index);
                spr.x = -2.25f + 1.5f * (float) c;
                spr.y = -2.25f + 1.5f * (float) r;
                spr.level = 1;
                spr.writeRotatedUvs(spr.frame);
                spr.writeStageUvs(spr.uvOffset, 1);
                ++index;
            }
        }

        // Every scrolling object gets level 1 first; the loops below then place only the first 45.
        for (int n2 = 0, n3 = spriteVector.size(); n2 < n3; ++n2) {
            ((Sprite) spriteVector.get(n2)).level = 1;
        }

        // dot carries over between the five loops, so each loop continues at the index where the
        // previous one stopped, 9 sprites per row.
        int dot = 0;
        Sprite row;

        // === Phase 0 row (9 sprites) ===
        for (; dot < 9; dot++) {
            // Phase 0 setup
            row = (Sprite) spriteVector.get(dot);
            row.ticks = 0;
            // Nine tiles spaced 0.5 apart span x from -2.25 (k = 0) to 1.75 (k = 8); the rows sit
            // 1.625 apart at y -2.0, -0.375, 1.25, 2.875 and 4.5.
            row.x = -2.25f + 0.5f * (float) dot;
            row.y = -2.0f;
            row.flipped = true;
            row.kind = 1;
            row.writeRotatedUvs(row.frame);
            row.writeTileUvs(1);
        }

        // === Phase 1 row (next 9 sprites) ===
        for (; dot < 18; dot++) {
            // Phase 1 setup
            row = (Sprite) spriteVector.get(dot);
            // ticks records the row number, 0 to 4.
            row.ticks = 1;
            row.flipped = true;
            row.kind = 1;
            row.x = -2.25f + 0.5f * (float) (dot - 9);
            row.y = -0.375f;
            row.writeRotatedUvs(row.frame);
            row.writeTileUvs(1);
        }

        // === Phase 2 row (next 9 sprites) ===
        for (; dot < 27; dot++) {
            // Phase 2 setup
            row = (Sprite) spriteVector.get(dot);
            row.ticks = 2;
            row.flipped = true;
            row.kind = 1;
            row.x = -2.25f + 0.5f * (float) (dot - 18);
            row.y = 1.25f;
            row.writeRotatedUvs(row.frame);
            row.writeTileUvs(1);
        }

        // === Phase 3 row (next 9 sprites) ===
        for (; dot < 36; dot++) {
            // Phase 3 setup
            row = (Sprite) spriteVector.get(dot);
            row.ticks = 3;
            row.flipped = true;
            row.kind = 1;
            row.x = -2.25f + 0.5f * (float) (dot - 27);
            row.y = 2.875f;
            row.writeRotatedUvs(row.frame);
            row.writeTileUvs(1);
        }

        // === Phase 4 row (next 9 sprites) ===
        while (dot < 36 + 9) {
            // Phase 4 setup
            row = (Sprite) spriteVector.get(dot);
            row.ticks = 4;
            row.flipped = true;
            row.kind = 1;
            row.x = -2.25f + 0.5f * (float) (dot - 36);
            row.y = 4.5f;
            row.writeRotatedUvs(row.frame);
            row.writeTileUvs(1);
            dot++;
        }


        // The first nine floaters go back to phase 1 and level 1 with their UVs rewritten for that
        // level.
        for (int n2 = 0; n2 < 9; ++n2) {
            sprite = (Sprite) renderer.floaters.get(n2);
            sprite.phase = 1;
            sprite.level = 1;
            sprite.writeLevelUvs(1);
        }

        // Enemies sit halfway between platform rows: y = -1.1875 + 1.625 × n gives -1.1875,
        // 0.4375, 2.0625, 3.6875 and 5.3125, each at a random x within the board.
        for (int n2 = 0; n2 < 5; ++n2) {
            sprite = (Sprite) renderer.enemies.get(n2);
            sprite.x = BounceUtils.randomRange(-2.25f, 2.25f);
            sprite.y = -1.1875f + 1.625f * (float) n2;
            sprite.halfHeight = 0.1f;
            sprite.halfWidth = 0.1f;
            sprite.angle = 0.0f;
            sprite.velocityX = 0.0f;
            sprite.kind = 1;
            sprite.score = 1;
            sprite.flipped = false;
            Sprite.writeBlankUvs(sprite.uvOffset);
        }

        // The coin and bonus banners return to size 2.4 by 0.8 with zero speed, and the two button
        // sprites lose their speed too.
        sprite = BounceRenderer.coinSprite;
        sprite.halfWidth = 2.4f;
        sprite.halfHeight = 0.8f;
        sprite.velocityX = (0.0f / 24.0f);
        sprite = BounceRenderer.bonusSprite;
        sprite.halfWidth = 2.4f;
        sprite.halfHeight = 0.8f;
        sprite.velocityX = (0.0f / 24.0f);
        sprite = BounceRenderer.leftButtonSprite;
        sprite.velocityX = (0.0f / 24.0f);
        sprite = BounceRenderer.rightButtonSprite;
        sprite.velocityX = (0.0f / 24.0f);
        renderer.paused = false;
        // All four are blanked and the arrow buttons' flipped flags cleared, so none shows until
        // set again.
        Sprite.writeBlankUvs(BounceRenderer.coinSprite.uvOffset);
        Sprite.writeBlankUvs(BounceRenderer.bonusSprite.uvOffset);
        Sprite.writeBlankUvs(BounceRenderer.rightButtonSprite.uvOffset);
        BounceRenderer.rightButtonSprite.flipped=false;
        Sprite.writeBlankUvs(BounceRenderer.leftButtonSprite.uvOffset);
        BounceRenderer.leftButtonSprite.flipped=false;
        renderer.gameState = 4;
        // After showing the interstitial, a fresh one is requested right away so one can be ready
        // for the next multiple of 7.
        if(this.interstitialAd!=null && adCounter % 7 == 0) {
            this.interstitialAd.show(this);

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(
                    adRequestBuilder);
            InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, callback);
        }
        // The banner is shown whether or not the interstitial appeared.
        adView.setVisibility(View.VISIBLE);
    }
}
