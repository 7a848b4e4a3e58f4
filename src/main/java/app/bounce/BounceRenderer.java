/*
 * Drives an OpenGL ES 2.0 arcade scene for a GLSurfaceView, where every sprite in a level is one
 * textured quad packed into two shared float arrays: vertexData holds 18 floats per quad and
 * texCoordData holds 12. loadLevel builds both arrays and uploads them as two GL buffers.
 * onSurfaceCreated compiles the shader and fetches attribute handles, onSurfaceChanged sets the
 * projection, and onDrawFrame runs a switch on gameState that loads assets, animates the menu,
 * plays the game, or runs the pause and coin animations. Animation edits sprite fields and the
 * static arrays in place; uploadVertexBuffers then re-sends both whole arrays, and drawScene draws
 * every quad in one glDrawArrays call. Score and level digits are drawn by rewriting the UV slots
 * of fixed quads, so their offsets depend on the exact order in which createLevelObjects adds
 * items, and sounds and activity tasks are posted to the main looper because the renderer runs on
 * the GL thread.
 */
package app.bounce;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.R;

import storage.PreferenceStore;

import assets.AssetLoader;
import assets.IntArrays;

import util.SpriteCategory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GLSurfaceView render class containing the main Opengl loop and related methods
 *
 */
public final class BounceRenderer implements GLSurfaceView.Renderer {
	
	/** Used for the context and app resourceManager. */
	public final BounceActivity activity;
	
	/**
	 * Built in onSurfaceCreated, so it is null until the first surface exists. Its textures map
	 * gets the loading bitmap there and the game atlas when the loading state runs, and its
	 * intArrays receive the GL texture limits.
	 */
	public AssetLoader resourceManager;

	/** Shader program vars. */
	public int mvpMatrixUniform;
	/**
	 * Handle of the program in use. onSurfaceCreated first stores one program here, then
	 * overwrites it with the linked program before glUseProgram and before any uniform or
	 * attribute lookup.
	 */
	public int programId;
	/**
	 * Location of a_Position. onSurfaceCreated binds the three attribute names to locations 0, 1
	 * and 2 before linking, so this reads back 0. drawScene points it at the vertex buffer with
	 * three floats per vertex.
	 */
	public static int positionAttrib;
	/**
	 * Location of a_TexCoordinate, bound to 1 before linking; drawScene feeds it two floats per
	 * vertex from the UV buffer.
	 */
	public int texCoordAttrib;
	/**
	 * Location of a_ColorValues, bound to 2. No buffer ever feeds it; onSurfaceCreated sets it to
	 * the constant (1, 1, 1, 1) with glVertexAttrib4f, so the fragment shader's alpha, red, green
	 * and blue multiplies leave each texel unchanged.
	 */
	public int colorAttrib;

	/**
	 * Static sprites that loadLevel assigns from the quads in categories 15, 11, 12, 14 and 13.
	 * updateSprites and several onDrawFrame branches dereference them, so those paths throw
	 * NullPointerException if they run before a level is loaded.
	 */
	public static Sprite hudSprite;
	public static Sprite coinSprite;
	public static Sprite bonusSprite;
	public static Sprite leftButtonSprite;
	public static Sprite rightButtonSprite;
	/**
	 * Surface size in pixels from the latest onSurfaceChanged. The projection there takes its
	 * aspect ratio from the callback arguments rather than from these fields.
	 */
	public static float screenWidth;
	public static float screenHeight;

	/**
	 * uptimeMillis of the latest enemy collision. updateSprites lets the two button sprites
	 * flicker while less than 1000 ms have passed, and blanks them after that; because it starts
	 * at 0, the buttons are blanked from the first call.
	 */
	public long lastHitTime;
	
	/**
	 * Read from preferences under gamesPlayed in the loading state, and increased by one each time
	 * the coin shrink in category 8 finishes.
	 */
	public int gamesPlayed;

	/**
	 * Direct, native-order copies of vertexData at index 0 and texCoordData at index 1.
	 * uploadVertexBuffers refills them every frame with put, which fits only while neither array
	 * is longer than its buffer, so loadLevel recreates both whenever it replaces the arrays.
	 */
	public FloatBuffer[] glBuffers;
	public int vertexBufferId;
	public int texCoordBufferId;
	/**
	 * Time step that every animation multiplies by. It starts at 16.5, but the update at the end
	 * of onDrawFrame divides it by 100 each frame, so after the first frame it settles near
	 * smoothedFrameTime / 991, about 0.0167 for 16.5 ms frames.
	 */
	public float frameTime = 16.5F;
	/**
	 * Running average of the frame length in milliseconds, weighted 29 parts old to 1 part new.
	 */
	public float smoothedFrameTime = 16.5F;
	public float frameDeltaMs;
	/**
	 * uptimeMillis of the previous frame. A value of 0 means there is none, so the next frame uses
	 * frameTime as its delta; the loading state resets it to 0, which keeps the time spent loading
	 * out of the average.
	 */
	public long lastFrameTime;

	/**
	 * Base scroll per frame. It is static and 0 until changed: a slower hit subtracts 0.006 only
	 * while it is above 0.02, so 0.025 drops to 0.019 and then stays; a faster hit adds 0.009 with
	 * no upper bound.
	 */
	public static float scrollSpeed;
	/**
	 * Extra scroll that grows by 0.005 per frame, up to about 0.3, while the ball is not bobbing.
	 * Landing on a row and jump hits set it back to 0.
	 */
	public float scrollAccel = 0.0F;
	/**
	 * Highest row ticks value that has already raised speedLevel, so standing on the same row
	 * again cannot raise it twice.
	 */
	public int lastScoreLevel;
	/**
	 * bobOffset replaces cameraOffset during a jump. bobbing is set by a jump hit and cleared in
	 * category 1 once wobbleAngle passes 180 degrees.
	 */
	public float bobOffset = 0.0F;
	public boolean bobbing = false;
	/**
	 * loadLevel clears these four lists and refills them by the category of each item's kind: 1
	 * into scrollingObjects, 2 into floaters, 6 into enemies and 5 into spikes. Their sprites hold
	 * offsets into vertexData and texCoordData instead of owning geometry.
	 */
	public final Vector scrollingObjects = new Vector();
	public final Vector floaters = new Vector();
	public final Vector enemies = new Vector();
	public final Vector spikes = new Vector();
	public Sprite flagSprite = null;
	public Sprite cloudSprite = null;
	public Sprite treeSprite = null;
	public Sprite rightArrowSprite = null;
	public Sprite crankSprite = null;
	public Sprite gemSprite = null;
	public Sprite portalSprite = null;
	/**
	 * Player sprite, created from the category 10 quad and also stored in staticObjects. Category
	 * 1 and updateMenu move it through advance and writeTransform.
	 */
	public SpinningSprite ball;
	/**
	 * Filled with the category 7, 8 and 9 spinning sprites; each keeps its atlas rectangle in uvs.
	 */
	public final Vector solidSprites = new Vector();

	/**
	 * Read only by the category 2 branch of onDrawFrame. True keeps the flag sprite pulsing; false
	 * resets the flag to 0.25 and sets gameState to 2.
	 */
	public boolean paused = false;
	/**
	 * Runs from 1 to 10. Category 1 raises it on qualifying landings, picks the HUD rectangle from
	 * it, and passes it to each sprite's move, moveSideways and advance calls.
	 */
	public int speedLevel = 1;
	/**
	 * Reset only through addScore(0); every change goes through addScore, which keeps the digit
	 * UVs in step with the value.
	 */
	public int score = 0;
	/**
	 * Vertical offset handed to ball.advance. During a jump it is bobOffset; otherwise it is minus
	 * the sum of scrollAccel, scrollY and scrollSpeed, or a landing value computed from the row
	 * the ball touched.
	 */
	public float cameraOffset = 0.0F;
	public float wobbleAngle = 0.0F;
	/**
	 * Cleared after each updateSprites call, in both updateMenu and category 1.
	 */
	public static boolean enemyHit;
	/**
	 * Set when the ball lands on a row; cleared once scrollAccel exceeds 0.02 or a jump hit
	 * occurs.
	 */
	public boolean waitForLanding = true;
	/**
	 * Extra scroll from the ball's height: (ball.y + 1) / 50, clamped at 0. A ball.y of 0.5 gives
	 * 0.03, and anything below -1 gives 0.
	 */
	public float scrollY = 0.0F;
	/**
	 * Highest row ticks value already drawn with drawThreeDigitNumber; equal or lower values are
	 * not redrawn.
	 */
	public int lastLevelShown = 0;

	// Model, view and matrices.
	public final float[] modelMatrix = new float[16];
	/**
	 * onSurfaceCreated sets viewMatrix once and onSurfaceChanged sets projectionMatrix. drawScene
	 * rebuilds modelMatrix and mvpMatrix from them every frame.
	 */
	public final float[] viewMatrix = new float[16];
	public final float[] mvpMatrix = new float[16];
	public final float[] projectionMatrix = new float[16];

	/**
	 * Holds the ball, gem, crank, arrow and portal sprites, from categories 10, 19, 20, 21 and 22.
	 */
	public final Vector staticObjects = new Vector();
	/**
	 * Vertices of all quads, 18 floats per quad (two triangles of three xyz points); quad n starts
	 * at index 18n.
	 */
	public static float[] vertexData;
	/**
	 * Texture coordinates of all quads, 12 floats per quad (six uv pairs); quad n starts at 12n.
	 * Static methods such as setDigitUvs write into it directly, so loadLevel must allocate it
	 * before they run.
	 */
	public static float[] texCoordData;

	/**
	 * Counts the frames spent in the loading state. Assets load only once it exceeds 2; it is then
	 * set to -1, and the increment that follows brings it back to 0.
	 */
	public byte gameStateByte = 0;

	/**
	 * True only while the loading block runs, which is when the music start check reads it; the
	 * end of that block sets it back to false.
	 */
	public boolean assetsLoaded = false;

	/**
	 * Item lists for one level, rebuilt by loadLevel. createLevelObjects adds nothing to
	 * decorations, so it adds nothing to the array sizes or the draw count.
	 */
	public ItemList platforms;
	public ItemList blocks;
	public ItemList decorations;
	public static int spareCounter;
	
	
	/**
	 * sfxEnabled gates starting the music in the loading state; soundOn gates every sound effect
	 * played on enemy hits.
	 */
	public boolean sfxEnabled = true;
	public boolean soundOn = true;
	public int deathCount = 0;
	/**
	 * Selects the onDrawFrame branch through SpriteCategory.categoryOf. It starts at 1, and
	 * onSurfaceCreated sets it to 5.
	 */
	public int gameState = 1;
	/**
	 * Initializes a new BounceRenderer
	 * @param ctx
	 */
	public BounceRenderer(BounceActivity ctx) {

		// Only the activity is kept here. GL calls need a current context, which exists only on
		// the renderer thread inside the surface callbacks, so the program, textures and buffers
		// are created there later.
		activity = ctx;

		// quad and texture coordinate buffers are built here but not kept
		ByteBuffer.allocateDirect(72).order(ByteOrder.nativeOrder()).asFloatBuffer()
				.put(new float[] {
						// Triangle 1
						-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f,
						// Triangle 2
						-1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f }).position(0);

		// Byte sizes are float counts times four: 48 bytes hold the 12 UV floats of one quad, and
		// the 72 above hold its 18 vertex floats.
		ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer()
				.put(new float[] { 0.0f, 0.0625f, 0.0f, 0.09375f, 0.03125f,
						0.0625f, 0.0f, 0.09375f, 0.03125f, 0.09375f, 0.03125f, 0.0625f }).position(0);

		ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer()
				.put(new float[] { 0.0f, 0.0f, 0.0f, 1.0f,
						1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f }).position(0);

	}

	/**
	 * Writes the last three decimal digits of a number into the UV slots at 1152, 1164 and 1176,
	 * units first, so 47 writes 7, then 4, then 0. In the level built by createLevelObjects these
	 * slots belong to platform items 9, 8 and 7, the three small quads at y = -2.4, which puts the
	 * units digit at x = 0.64 and the hundreds digit at x = 0.30.
	 */
	public static void drawThreeDigitNumber(int number) {
		setDigitUvs(1152, number % 10);
		setDigitUvs(1164, (number / 10) % 10);
		setDigitUvs(1176, (number / 100) % 10);

	}

	/**
	 * Wraps both arrays in direct buffers in native byte order, as glBufferData needs, at four
	 * bytes per float, and returns {vertices, uvs}.
	 */
	public static FloatBuffer[] createFloatBuffers(float[] vData, float[] uvData) {

		final FloatBuffer vb = ByteBuffer.allocateDirect(vData.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		// put leaves the position at the end; resetting it to 0 lets glBufferData read from the
		// first float.
		vb.put(vData).position(0);

		final FloatBuffer uvb = ByteBuffer.allocateDirect(uvData.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		uvb.put(uvData);
		uvb.position(0);
		return new FloatBuffer[] { vb, uvb };
	}

	/**
	 * Updates the digit UVs given the digit and the offset Offset is needed
	 * because each digit spans 12 UVs
	 * 
	 * @param uvOffset
	 * @param digit
	 */
	public static void setDigitUvs(int uvOffset, int digit) {
		// Each case writes one atlas cell 0.03125 wide in u, spanning v from 0.09375 to 0.125, in
		// the quad's six-vertex order (u0,v0) (u0,v1) (u1,v0) (u0,v1) (u1,v1) (u1,v0). Digit d
		// starts at u = d * 0.03125, so 3 covers 0.09375 to 0.125. A digit outside 0 to 9 matches
		// no case and leaves the slot as it was.
		switch (digit) {
		case 0:
			BounceRenderer.texCoordData[uvOffset] = 0.0f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.0f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.03125f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.0f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.03125f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.03125f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;
			break;
		case 1:
			BounceRenderer.texCoordData[uvOffset] = 0.03125f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.03125f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.0625f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.03125f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.0625f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.0625f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;
			break;
		case 2:
			BounceRenderer.texCoordData[uvOffset] = 0.0625f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.0625f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.0625f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;
			break;
		case 3:
			BounceRenderer.texCoordData[uvOffset] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;
			break;
		case 4:
			BounceRenderer.texCoordData[uvOffset] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.15625f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.15625f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.15625f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;
			break;
		case 5:
			BounceRenderer.texCoordData[uvOffset] = 0.15625f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.15625f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.1875f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.15625f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.1875f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.1875f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;
			break;
		case 6:
			BounceRenderer.texCoordData[uvOffset] = 0.1875f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.1875f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.21875f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.1875f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.21875f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.21875f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;
			break;
		case 7:
			BounceRenderer.texCoordData[uvOffset] = 0.21875f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.21875f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.25f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.21875f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.25f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.25f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;

			break;
		case 8:
			BounceRenderer.texCoordData[uvOffset] = 0.25f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.25f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.28125f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.25f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.28125f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.28125f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;

			break;
		case 9:
			BounceRenderer.texCoordData[uvOffset] = 0.28125f;
			BounceRenderer.texCoordData[uvOffset + 1] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 2] = 0.28125f;
			BounceRenderer.texCoordData[uvOffset + 3] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 4] = 0.3125f;
			BounceRenderer.texCoordData[uvOffset + 5] = 0.09375f;
			BounceRenderer.texCoordData[uvOffset + 6] = 0.28125f;
			BounceRenderer.texCoordData[uvOffset + 7] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 8] = 0.3125f;
			BounceRenderer.texCoordData[uvOffset + 9] = 0.125f;
			BounceRenderer.texCoordData[uvOffset + 10] = 0.3125f;
			BounceRenderer.texCoordData[uvOffset + 11] = 0.09375f;

			break;

		}

	}

	/**
	 * Rebuilds the whole level: it clears the sprite lists, creates the items, packs every quad
	 * into new vertexData and texCoordData, and uploads them to two newly generated GL buffers. It
	 * issues GL calls, so it must run on the renderer thread with a current context, as the
	 * loading state does.
	 */
	public final void loadLevel() {

		// clean up
		solidSprites.clear();
		scrollingObjects.clear();
		floaters.clear();
		enemies.clear();
		spikes.clear();
		staticObjects.clear();
		// New lists are needed because createLevelObjects only appends; reusing the old lists
		// would duplicate every item.
		platforms = new ItemList();
		blocks = new ItemList();
		decorations = new ItemList();

		// level definition
		createLevelObjects();

		// allocate space for our fresh data
		vertexData = new float[(platforms.itemCount() * 18) + (blocks.itemCount() * 18) + (blocks.itemCount() * 18)];
		// Sized for the level built below: 33 blocks and 73 platforms make 106 quads, so
		// texCoordData holds 1272 floats.
		texCoordData = new float[(platforms.itemCount() * 12) + (blocks.itemCount() * 12) + (decorations.itemCount() * 12)];
		// create that vertex buffer containing blocks
		int vertexPtr = 0, uvPtr1 = 0;

		// first pass - blocks
		for (int i = 0; i < blocks.itemCount(); i++) {
			// Blocks are packed first, into quads 0 to 32. Depth testing is off and glDrawArrays
			// draws in array order, so these quads lie underneath every platform quad.
			BaseSprite oo = (BaseSprite) blocks.items.get(i);

			// vertex creation
			vertexData[vertexPtr] = -oo.halfWidth + oo.x;
			// Two counter-clockwise triangles, (-w,+h) (-w,-h) (+w,+h) and (-w,-h) (+w,-h)
			// (+w,+h), so back-face culling keeps them; a negative half size would reverse the
			// winding. For the first tile, centred at (-2.25, -2.25) with half size 0.751, x runs
			// from -3.001 to -1.499.
			vertexData[vertexPtr + 1] = oo.halfHeight + oo.y;
			vertexData[vertexPtr + 2] = 0.0f;
			vertexData[vertexPtr + 3] = -oo.halfWidth + oo.x;
			vertexData[vertexPtr + 4] = -oo.halfHeight + oo.y;
			vertexData[vertexPtr + 5] = 0.0f;

			vertexData[vertexPtr + 6] = oo.halfWidth + oo.x;
			vertexData[vertexPtr + 7] = oo.halfHeight + oo.y;
			vertexData[vertexPtr + 8] = 0.0f;
			vertexData[vertexPtr + 9] = -oo.halfWidth + oo.x;
			vertexData[vertexPtr + 10] = -oo.halfHeight + oo.y;
			vertexData[vertexPtr + 11] = 0.0f;

			vertexData[vertexPtr + 12] = oo.halfWidth + oo.x;
			vertexData[vertexPtr + 13] = -oo.halfHeight + oo.y;
			vertexData[vertexPtr + 14] = 0.0f;

			vertexData[vertexPtr + 15] = oo.halfWidth + oo.x;
			vertexData[vertexPtr + 16] = oo.halfHeight + oo.y;
			vertexData[vertexPtr + 17] = 0.0f;

			// Advanced before the switch, so the sprites created below get vertexPtr - 18, the
			// start of the quad just written.
			vertexPtr += 18;

			// Only categories 5 and 2 get UVs in this pass. Any other category leaves its 12
			// floats at the array's initial zeros, so that quad samples the atlas point (0, 0).
			switch (SpriteCategory.categoryOf(oo.kind)) {
			case 5:
				// The sprite receives this quad's vertex and UV offsets. writeStageUvs is called
				// with the UV offset and the current speedLevel after the default rectangle below
				// is in place.
				Sprite sssss = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight, vertexPtr - 18, uvPtr1, 0);
				sssss.alpha = 0.3f;
				spikes.add(sssss);

				texCoordData[uvPtr1] = 0.0f;
				texCoordData[uvPtr1 + 1] = 0.219f;
				texCoordData[uvPtr1 + 2] = 0.0f;
				texCoordData[uvPtr1 + 3] = 0.30057f;
				texCoordData[uvPtr1 + 4] = 0.08188f;
				texCoordData[uvPtr1 + 5] = 0.219f;

				texCoordData[uvPtr1 + 6] = 0.0f;
				texCoordData[uvPtr1 + 7] = 0.30057f;
				texCoordData[uvPtr1 + 8] = 0.08188f;
				texCoordData[uvPtr1 + 9] = 0.30057f;
				texCoordData[uvPtr1 + 10] = 0.08188f;
				texCoordData[uvPtr1 + 11] = 0.219f;
				sssss.writeStageUvs(uvPtr1, speedLevel);

				break;
				
			case 2:
				Sprite ss = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight, vertexPtr - 18, uvPtr1, 0);
				// Here alpha becomes 0.4 plus the half size, and updateMenu and category 1 scale
				// floater movement by it: a floater of size 1.5 gets 1.9 and moves 1.9 times
				// amount / 4 sideways.
				ss.alpha = 0.4f + oo.halfHeight;
				ss.angle = BounceUtils.randomRange(0.0f, 360.0f);
				ss.scale = BounceUtils.randomRange(-0.005f, 0.005f);
				floaters.add(ss);

				// A random value from 0 to 3 picks one of three cells, each 0.03125 wide, in the v
				// range 0.03125 to 0.0623.
				final float qq = BounceUtils.randomRange(0, 3);

				if (qq < 1) {
					texCoordData[uvPtr1] = 0.0f;
					texCoordData[uvPtr1 + 1] = 0.03125f;
					texCoordData[uvPtr1 + 2] = 0.0f;
					texCoordData[uvPtr1 + 3] = 0.0623f;
					texCoordData[uvPtr1 + 4] = 0.03125f;
					texCoordData[uvPtr1 + 5] = 0.03125f;

					texCoordData[uvPtr1 + 6] = 0.0f;
					texCoordData[uvPtr1 + 7] = 0.0623f;
					texCoordData[uvPtr1 + 8] = 0.03125f;
					texCoordData[uvPtr1 + 9] = 0.0623f;
					texCoordData[uvPtr1 + 10] = 0.03125f;
					texCoordData[uvPtr1 + 11] = 0.03125f;
				} else if (qq < 2) {
					texCoordData[uvPtr1] = 0.03125f;
					texCoordData[uvPtr1 + 1] = 0.03125f;
					texCoordData[uvPtr1 + 2] = 0.03125f;
					texCoordData[uvPtr1 + 3] = 0.0623f;
					texCoordData[uvPtr1 + 4] = 0.0625f;
					texCoordData[uvPtr1 + 5] = 0.03125f;

					texCoordData[uvPtr1 + 6] = 0.03125f;
					texCoordData[uvPtr1 + 7] = 0.0623f;
					texCoordData[uvPtr1 + 8] = 0.0625f;
					texCoordData[uvPtr1 + 9] = 0.0623f;
					texCoordData[uvPtr1 + 10] = 0.0625f;
					texCoordData[uvPtr1 + 11] = 0.03125f;
				} else if (qq < 3) {
					texCoordData[uvPtr1] = 0.0625f;
					texCoordData[uvPtr1 + 1] = 0.03125f;
					texCoordData[uvPtr1 + 2] = 0.0625f;
					texCoordData[uvPtr1 + 3] = 0.0623f;
					texCoordData[uvPtr1 + 4] = 0.0937f;
					texCoordData[uvPtr1 + 5] = 0.03125f;

					texCoordData[uvPtr1 + 6] = 0.0625f;
					texCoordData[uvPtr1 + 7] = 0.0623f;
					texCoordData[uvPtr1 + 8] = 0.0937f;
					texCoordData[uvPtr1 + 9] = 0.0623f;
					texCoordData[uvPtr1 + 10] = 0.0937f;
					texCoordData[uvPtr1 + 11] = 0.03125f;
				}

				break;
			default:

				break;
			}

			// Advanced for every block, whatever its category, so quad n keeps its vertices at 18n
			// and its UVs at 12n.
			uvPtr1 += 12;
		}

		// second pass - platforms
		for (int i = platforms.itemCount() - 1; i >= 0; i--) {
			final BaseSprite oo = (BaseSprite) platforms.items.get(i);

			// vertex creation

			vertexData[vertexPtr] = -oo.halfWidth + oo.x;
			vertexData[vertexPtr + 1] = oo.halfHeight + oo.y;
			vertexData[vertexPtr + 2] = 0.0f;
			vertexData[vertexPtr + 3] = -oo.halfWidth + oo.x;
			vertexData[vertexPtr + 4] = -oo.halfHeight + oo.y;
			vertexData[vertexPtr + 5] = 0.0f;

			vertexData[vertexPtr + 6] = oo.halfWidth + oo.x;
			vertexData[vertexPtr + 7] = oo.halfHeight + oo.y;
			vertexData[vertexPtr + 8] = 0.0f;
			vertexData[vertexPtr + 9] = -oo.halfWidth + oo.x;
			vertexData[vertexPtr + 10] = -oo.halfHeight + oo.y;
			vertexData[vertexPtr + 11] = 0.0f;

			vertexData[vertexPtr + 12] = oo.halfWidth + oo.x;
			vertexData[vertexPtr + 13] = -oo.halfHeight + oo.y;
			vertexData[vertexPtr + 14] = 0.0f;

			vertexData[vertexPtr + 15] = oo.halfWidth + oo.x;
			vertexData[vertexPtr + 16] = oo.halfHeight + oo.y;
			vertexData[vertexPtr + 17] = 0.0f;
			vertexPtr += 18;

			// uv creation
			switch (SpriteCategory.categoryOf(oo.kind)) {
			// Category 1 holds the scrolling rows; ticks carries the row number, 0 to 4, set in
			// createLevelObjects.
			case 1:
				final Sprite spr = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight, vertexPtr - 18, uvPtr1, 1);
				spr.alpha = 0.5f + (oo.halfHeight * 2);
				spr.ticks = oo.ticks;
				spr.flipped = true;
				scrollingObjects.add(spr);

				if (spr.flipped) {
					// A random value from 0 to 8 picks one of eight rectangles along v 0 to
					// 0.03125. There are four cells of width 0.03125, starting at u 0, 0.03125,
					// 0.0625 and 0.09375, each used once as is and once with u0 and u1 swapped,
					// which mirrors it horizontally; for example, q = 1.4 gives u running from
					// 0.03125 to 0.
					final float q = BounceUtils.randomRange(0, 8);

					if (q < 1) {
						texCoordData[uvPtr1] = 0.0f;
						texCoordData[uvPtr1 + 1] = 0.0f;
						texCoordData[uvPtr1 + 2] = 0.0f;
						texCoordData[uvPtr1 + 3] = 0.03125f;
						texCoordData[uvPtr1 + 4] = 0.03125f;
						texCoordData[uvPtr1 + 5] = 0.0f;

						texCoordData[uvPtr1 + 6] = 0.0f;
						texCoordData[uvPtr1 + 7] = 0.03125f;
						texCoordData[uvPtr1 + 8] = 0.03125f;
						texCoordData[uvPtr1 + 9] = 0.03125f;
						texCoordData[uvPtr1 + 10] = 0.03125f;
						texCoordData[uvPtr1 + 11] = 0.0f;
					} else if (q < 2) {
						texCoordData[uvPtr1] = 0.03125f;
						texCoordData[uvPtr1 + 1] = 0.0f;
						texCoordData[uvPtr1 + 2] = 0.03125f;
						texCoordData[uvPtr1 + 3] = 0.03125f;
						texCoordData[uvPtr1 + 4] = 0.0f;
						texCoordData[uvPtr1 + 5] = 0.0f;

						texCoordData[uvPtr1 + 6] = 0.03125f;
						texCoordData[uvPtr1 + 7] = 0.03125f;
						texCoordData[uvPtr1 + 8] = 0.0f;
						texCoordData[uvPtr1 + 9] = 0.03125f;
						texCoordData[uvPtr1 + 10] = 0.0f;
						texCoordData[uvPtr1 + 11] = 0.0f;
					} else if (q < 3) {
						texCoordData[uvPtr1] = 0.03125f;
						texCoordData[uvPtr1 + 1] = 0.0f;
						texCoordData[uvPtr1 + 2] = 0.03125f;
						texCoordData[uvPtr1 + 3] = 0.03125f;
						texCoordData[uvPtr1 + 4] = 0.0625f;
						texCoordData[uvPtr1 + 5] = 0.0f;

						texCoordData[uvPtr1 + 6] = 0.03125f;
						texCoordData[uvPtr1 + 7] = 0.03125f;
						texCoordData[uvPtr1 + 8] = 0.0625f;
						texCoordData[uvPtr1 + 9] = 0.03125f;
						texCoordData[uvPtr1 + 10] = 0.0625f;
						texCoordData[uvPtr1 + 11] = 0.0f;
					} else if (q < 4) {
						texCoordData[uvPtr1] = 0.0625f;
						texCoordData[uvPtr1 + 1] = 0.0f;
						texCoordData[uvPtr1 + 2] = 0.0625f;
						texCoordData[uvPtr1 + 3] = 0.03125f;
						texCoordData[uvPtr1 + 4] = 0.03125f;
						texCoordData[uvPtr1 + 5] = 0.0f;

						texCoordData[uvPtr1 + 6] = 0.0625f;
						texCoordData[uvPtr1 + 7] = 0.03125f;
						texCoordData[uvPtr1 + 8] = 0.03125f;
						texCoordData[uvPtr1 + 9] = 0.03125f;
						texCoordData[uvPtr1 + 10] = 0.03125f;
						texCoordData[uvPtr1 + 11] = 0.0f;
					} else if (q < 5) {
						texCoordData[uvPtr1] = 0.0625f;
						texCoordData[uvPtr1 + 1] = 0.0f;
						texCoordData[uvPtr1 + 2] = 0.0625f;
						texCoordData[uvPtr1 + 3] = 0.03125f;
						texCoordData[uvPtr1 + 4] = 0.09375f;
						texCoordData[uvPtr1 + 5] = 0.0f;

						texCoordData[uvPtr1 + 6] = 0.0625f;
						texCoordData[uvPtr1 + 7] = 0.03125f;
						texCoordData[uvPtr1 + 8] = 0.09375f;
						texCoordData[uvPtr1 + 9] = 0.03125f;
						texCoordData[uvPtr1 + 10] = 0.09375f;
						texCoordData[uvPtr1 + 11] = 0.0f;
					} else if (q < 6) {
						texCoordData[uvPtr1] = 0.09375f;
						texCoordData[uvPtr1 + 1] = 0.0f;
						texCoordData[uvPtr1 + 2] = 0.09375f;
						texCoordData[uvPtr1 + 3] = 0.03125f;
						texCoordData[uvPtr1 + 4] = 0.0625f;
						texCoordData[uvPtr1 + 5] = 0.0f;

						texCoordData[uvPtr1 + 6] = 0.09375f;
						texCoordData[uvPtr1 + 7] = 0.03125f;
						texCoordData[uvPtr1 + 8] = 0.0625f;
						texCoordData[uvPtr1 + 9] = 0.03125f;
						texCoordData[uvPtr1 + 10] = 0.0625f;
						texCoordData[uvPtr1 + 11] = 0.0f;
					} else if (q < 7) {
						texCoordData[uvPtr1] = 0.09375f;
						texCoordData[uvPtr1 + 1] = 0.0f;
						texCoordData[uvPtr1 + 2] = 0.09375f;
						texCoordData[uvPtr1 + 3] = 0.03125f;
						texCoordData[uvPtr1 + 4] = 0.125f;
						texCoordData[uvPtr1 + 5] = 0.0f;

						texCoordData[uvPtr1 + 6] = 0.09375f;
						texCoordData[uvPtr1 + 7] = 0.03125f;
						texCoordData[uvPtr1 + 8] = 0.125f;
						texCoordData[uvPtr1 + 9] = 0.03125f;
						texCoordData[uvPtr1 + 10] = 0.125f;
						texCoordData[uvPtr1 + 11] = 0.0f;
					} else if (q < 8) {
						texCoordData[uvPtr1] = 0.125f;
						texCoordData[uvPtr1 + 1] = 0.0f;
						texCoordData[uvPtr1 + 2] = 0.125f;
						texCoordData[uvPtr1 + 3] = 0.03125f;
						texCoordData[uvPtr1 + 4] = 0.09375f;
						texCoordData[uvPtr1 + 5] = 0.0f;

						texCoordData[uvPtr1 + 6] = 0.125f;
						texCoordData[uvPtr1 + 7] = 0.03125f;
						texCoordData[uvPtr1 + 8] = 0.09375f;
						texCoordData[uvPtr1 + 9] = 0.03125f;
						texCoordData[uvPtr1 + 10] = 0.09375f;
						texCoordData[uvPtr1 + 11] = 0.0f;
					}
				} else {
					texCoordData[uvPtr1] = 0.998f;
					texCoordData[uvPtr1 + 1] = 0.998f;
					texCoordData[uvPtr1 + 2] = 0.998f;
					texCoordData[uvPtr1 + 3] = 0.999f;
					texCoordData[uvPtr1 + 4] = 0.999f;
					texCoordData[uvPtr1 + 5] = 0.998f;

					texCoordData[uvPtr1 + 6] = 0.998f;
					texCoordData[uvPtr1 + 7] = 0.999f;
					texCoordData[uvPtr1 + 8] = 0.999f;
					texCoordData[uvPtr1 + 9] = 0.999f;
					texCoordData[uvPtr1 + 10] = 0.999f;
					texCoordData[uvPtr1 + 11] = 0.998f;
				}

				break;

			case 3:
				texCoordData[uvPtr1] = 0.03125f;
				texCoordData[uvPtr1 + 1] = 0.0f;
				texCoordData[uvPtr1 + 2] = 0.03125f;
				texCoordData[uvPtr1 + 3] = 0.03125f;
				texCoordData[uvPtr1 + 4] = 0.0625f;
				texCoordData[uvPtr1 + 5] = 0.0f;

				texCoordData[uvPtr1 + 6] = 0.03125f;
				texCoordData[uvPtr1 + 7] = 0.03125f;
				texCoordData[uvPtr1 + 8] = 0.0625f;
				texCoordData[uvPtr1 + 9] = 0.03125f;
				texCoordData[uvPtr1 + 10] = 0.0625f;
				texCoordData[uvPtr1 + 11] = 0.0f;
				break;

			case 4:
				texCoordData[uvPtr1] = 0.0625f;
				texCoordData[uvPtr1 + 1] = 0.0f;
				texCoordData[uvPtr1 + 2] = 0.0625f;
				texCoordData[uvPtr1 + 3] = 0.03125f;
				texCoordData[uvPtr1 + 4] = 0.09375f;
				texCoordData[uvPtr1 + 5] = 0.0f;

				texCoordData[uvPtr1 + 6] = 0.0625f;
				texCoordData[uvPtr1 + 7] = 0.03125f;
				texCoordData[uvPtr1 + 8] = 0.09375f;
				texCoordData[uvPtr1 + 9] = 0.03125f;
				texCoordData[uvPtr1 + 10] = 0.09375f;
				texCoordData[uvPtr1 + 11] = 0.0f;
				break;

			// Enemies start with score 1, phase 0, half size 0.1, flipped false and a tiny
			// rectangle near (0.98, 0.98). With flipped false, updateSprites only shrinks them, so
			// an enemy gets a real skin only after it first wraps past y = -4.
			case 6:
				final Sprite e = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight, vertexPtr - 18, uvPtr1, 2);
				e.alpha = 0.9f;
				e.angle = BounceUtils.randomRange(0.0f, 360.0f);
				e.scale = BounceUtils.randomRange(-0.05f, 0.05f);
				enemies.add(e);

				texCoordData[uvPtr1] = 0.98f;
				texCoordData[uvPtr1 + 1] = 0.98f;
				texCoordData[uvPtr1 + 2] = 0.98f;
				texCoordData[uvPtr1 + 3] = 0.99f;
				texCoordData[uvPtr1 + 4] = 0.99f;
				texCoordData[uvPtr1 + 5] = 0.98f;

				texCoordData[uvPtr1 + 6] = 0.98f;
				texCoordData[uvPtr1 + 7] = 0.99f;
				texCoordData[uvPtr1 + 8] = 0.98f;
				texCoordData[uvPtr1 + 9] = 0.99f;
				texCoordData[uvPtr1 + 10] = 0.99f;
				texCoordData[uvPtr1 + 11] = 0.98f;
				e.score = 1;
				e.halfWidth = 0.1f;
				e.halfHeight = 0.1f;
				e.flipped = false;
				e.phase = 0;
				break;
			case 7:
				// Categories 7, 8 and 9 become spinning sprites. The rectangle is written into the
				// shared slot and also kept in uvs, then writeBlankUvs is called on the slot, and
				// the sprite is listed in solidSprites.
				final SpinningSprite s = new SpinningSprite(oo.x, oo.y,
						oo.halfWidth, oo.halfHeight, vertexPtr - 18, uvPtr1);
				texCoordData[uvPtr1] = 0.3125f;
				texCoordData[uvPtr1 + 1] = 0.09375f;
				texCoordData[uvPtr1 + 2] = 0.3125f;
				texCoordData[uvPtr1 + 3] = 0.125f;
				texCoordData[uvPtr1 + 4] = 0.46875f;
				texCoordData[uvPtr1 + 5] = 0.09375f;

				texCoordData[uvPtr1 + 6] = 0.3125f;
				texCoordData[uvPtr1 + 7] = 0.125f;
				texCoordData[uvPtr1 + 8] = 0.46875f;
				texCoordData[uvPtr1 + 9] = 0.125f;
				texCoordData[uvPtr1 + 10] = 0.46875f;
				texCoordData[uvPtr1 + 11] = 0.09375f;
				s.uvs = new float[]{0.3125f,0.09375f,0.3125f,0.125f,0.46875f,0.09375f,
									0.3125f,0.125f,0.46875f,0.125f,0.46875f,0.09375f};
				Sprite.writeBlankUvs(uvPtr1);
				solidSprites.add(s);

				break;
			case 8:
				final SpinningSprite f = new SpinningSprite(oo.x, oo.y,
						oo.halfWidth, oo.halfHeight, vertexPtr - 18, uvPtr1);

				texCoordData[uvPtr1] = 0.46875f;
				texCoordData[uvPtr1 + 1] = 0.09375f;
				texCoordData[uvPtr1 + 2] = 0.46875f;
				texCoordData[uvPtr1 + 3] = 0.125f;
				texCoordData[uvPtr1 + 4] = 0.625f;
				texCoordData[uvPtr1 + 5] = 0.09375f;

				texCoordData[uvPtr1 + 6] = 0.46875f;
				texCoordData[uvPtr1 + 7] = 0.125f;
				texCoordData[uvPtr1 + 8] = 0.625f;
				texCoordData[uvPtr1 + 9] = 0.125f;
				texCoordData[uvPtr1 + 10] = 0.625f;
				texCoordData[uvPtr1 + 11] = 0.09375f;
				f.uvs = new float[]{0.46875f,0.09375f,0.46875f,0.125f,0.625f,0.09375f,
						0.46875f,0.125f,0.625f,0.125f,0.625f,0.09375f};
				Sprite.writeBlankUvs(uvPtr1);
				solidSprites.add(f);
				break;
			case 9:
				final SpinningSprite e1 = new SpinningSprite(oo.x, oo.y,
						oo.halfWidth, oo.halfHeight, vertexPtr - 18, uvPtr1);
				texCoordData[uvPtr1] = 0.0f;
				texCoordData[uvPtr1 + 1] = 0.09375f;
				texCoordData[uvPtr1 + 2] = 0.0f;
				texCoordData[uvPtr1 + 3] = 0.125f;
				texCoordData[uvPtr1 + 4] = 0.03125f;
				texCoordData[uvPtr1 + 5] = 0.09375f;

				texCoordData[uvPtr1 + 6] = 0.0f;
				texCoordData[uvPtr1 + 7] = 0.125f;
				texCoordData[uvPtr1 + 8] = 0.03125f;
				texCoordData[uvPtr1 + 9] = 0.125f;
				texCoordData[uvPtr1 + 10] = 0.03125f;
				texCoordData[uvPtr1 + 11] = 0.09375f;
				e1.uvs = new float[]{0.0f,0.09375f,0.0f,0.125f,0.03125f,0.09375f,
						0.0f,0.125f,0.03125f,0.125f,0.03125f,0.09375f};
				Sprite.writeBlankUvs(uvPtr1);
				solidSprites.add(e1);
				break;
				
			// The ball's rectangle is kept in uvs and also left in the shared slot, with no
			// writeBlankUvs call. The trailing 0 selects a different SpinningSprite constructor.
			case 10: //ball

				ball = new SpinningSprite(oo.x, oo.y,
					oo.halfWidth, oo.halfHeight, vertexPtr - 18, uvPtr1,0);
				texCoordData[uvPtr1] = 0.0f;
				texCoordData[uvPtr1 + 1] = 0.609375f;
				texCoordData[uvPtr1 + 2] = 0.0f;
				texCoordData[uvPtr1 + 3] = 0.671875f;
				texCoordData[uvPtr1 + 4] = 0.0625f;
				texCoordData[uvPtr1 + 5] = 0.609375f;

				texCoordData[uvPtr1 + 6] = 0.0f;
				texCoordData[uvPtr1 + 7] = 0.671875f;
				texCoordData[uvPtr1 + 8] = 0.0625f;
				texCoordData[uvPtr1 + 9] = 0.671875f;
				texCoordData[uvPtr1 + 10] = 0.0625f;
				texCoordData[uvPtr1 + 11] = 0.609375f;
				ball.uvs = new float[]{0.0f,0.609375f,0.0f,0.671875f,0.0625f,0.609375f,
													0.0f,0.671875f,0.0625f,0.671875f,0.0625f,0.609375f};
				staticObjects.add(ball);
				break;
				
			// The coin and bonus quads are set up like the solid sprites. The game-over path in
			// category 1 later calls copyUvs on both at their own offsets, and categories 7 and 8
			// resize them.
			case 11:
				coinSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
											vertexPtr - 18, uvPtr1, 0);
				texCoordData[uvPtr1] = 0.28125f;
				texCoordData[uvPtr1 + 1] = 0.4375f;
				texCoordData[uvPtr1 + 2] = 0.28125f;
				texCoordData[uvPtr1 + 3] = 0.5f;
				texCoordData[uvPtr1 + 4] = 0.46875f;
				texCoordData[uvPtr1 + 5] = 0.4375f;

				texCoordData[uvPtr1 + 6] = 0.28125f;
				texCoordData[uvPtr1 + 7] = 0.5f;
				texCoordData[uvPtr1 + 8] = 0.46875f;
				texCoordData[uvPtr1 + 9] = 0.5f;
				texCoordData[uvPtr1 + 10] = 0.46875f;
				texCoordData[uvPtr1 + 11] = 0.4375f;
				coinSprite.uvs = new float[]{0.28125f,0.4375f,0.28125f,0.5f,0.46875f,0.4375f,
											0.28125f,0.5f,0.46875f,0.5f,0.46875f,0.4375f};
				Sprite.writeBlankUvs(uvPtr1);
				break;

			case 12:
				bonusSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
											vertexPtr - 18, uvPtr1, 0);
				
				texCoordData[uvPtr1] = 0.46875f;
				texCoordData[uvPtr1 + 1] = 0.4375f;
				texCoordData[uvPtr1 + 2] = 0.46875f;
				texCoordData[uvPtr1 + 3] = 0.5f;
				texCoordData[uvPtr1 + 4] = 0.65625f;
				texCoordData[uvPtr1 + 5] = 0.4375f;

				texCoordData[uvPtr1 + 6] = 0.46875f;
				texCoordData[uvPtr1 + 7] = 0.5f;
				texCoordData[uvPtr1 + 8] = 0.65625f;
				texCoordData[uvPtr1 + 9] = 0.5f;
				texCoordData[uvPtr1 + 10] = 0.65625f;
				texCoordData[uvPtr1 + 11] = 0.4375f;
				bonusSprite.uvs = new float[]{0.46875f,0.4375f,0.46875f,0.5f,0.65625f,0.4375f,
												0.46875f,0.5f,0.65625f,0.5f,0.65625f,0.4375f};
				Sprite.writeBlankUvs(uvPtr1);
				break;

			// Both button sprites start with uvs of all 0.999 and flipped false. On each enemy
			// hit, updateSprites assigns real rectangles to uvs and sets flipped, which makes them
			// flicker.
			case 13:
				rightButtonSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
												vertexPtr - 18, uvPtr1, 0);
				texCoordData[uvPtr1] = 0.75f;
				texCoordData[uvPtr1 + 1] = 0.96875f;
				texCoordData[uvPtr1 + 2] = 0.75f;
				texCoordData[uvPtr1 + 3] = 1.0f;
				texCoordData[uvPtr1 + 4] = 0.8125f;
				texCoordData[uvPtr1 + 5] = 0.96875f;

				texCoordData[uvPtr1 + 6] = 0.75f;
				texCoordData[uvPtr1 + 7] = 1.0f;
				texCoordData[uvPtr1 + 8] = 0.8125f;
				texCoordData[uvPtr1 + 9] = 1.0f;
				texCoordData[uvPtr1 + 10] = 0.8125f;
				texCoordData[uvPtr1 + 11] = 0.96875f;
				rightButtonSprite.uvs = new float[]{0.999f,0.999f,0.999f,0.999f,0.999f,0.999f,
													0.999f,0.999f,0.999f,0.999f,0.999f,0.999f};
				Sprite.writeBlankUvs(uvPtr1);
				rightButtonSprite.flipped=false;
				break;

			case 14:
				leftButtonSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
												vertexPtr - 18, uvPtr1, 0);
				texCoordData[uvPtr1] = 0.0f;
				texCoordData[uvPtr1 + 1] = 0.96875f;
				texCoordData[uvPtr1 + 2] = 0.0f;
				texCoordData[uvPtr1 + 3] = 1.0f;
				texCoordData[uvPtr1 + 4] = 0.25f;
				texCoordData[uvPtr1 + 5] = 0.96875f;

				texCoordData[uvPtr1 + 6] = 0.0f;
				texCoordData[uvPtr1 + 7] = 1.0f;
				texCoordData[uvPtr1 + 8] = 0.25f;
				texCoordData[uvPtr1 + 9] = 1.0f;
				texCoordData[uvPtr1 + 10] = 0.25f;
				texCoordData[uvPtr1 + 11] = 0.96875f;
				leftButtonSprite.uvs = new float[]{0.999f,0.999f,0.999f,0.999f,0.999f,0.999f,
													0.999f,0.999f,0.999f,0.999f,0.999f,0.999f};
				Sprite.writeBlankUvs(uvPtr1);
				leftButtonSprite.flipped=false;
				break;
			
			// This HUD rectangle is the same one category 1 writes for speedLevel 1. Level-ups
			// replace it with the matching rectangle and enlarge the sprite.
			case 15:
				hudSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
										vertexPtr - 18, uvPtr1, 0);
				texCoordData[uvPtr1] = 0.625f;
				texCoordData[uvPtr1 + 1] = 0.09375f;
				texCoordData[uvPtr1 + 2] = 0.625f;
				texCoordData[uvPtr1 + 3] = 0.125f;
				texCoordData[uvPtr1 + 4] = 0.875f;
				texCoordData[uvPtr1 + 5] = 0.09375f;

				texCoordData[uvPtr1 + 6] = 0.625f;
				texCoordData[uvPtr1 + 7] = 0.125f;
				texCoordData[uvPtr1 + 8] = 0.875f;
				texCoordData[uvPtr1 + 9] = 0.125f;
				texCoordData[uvPtr1 + 10] = 0.875f;
				texCoordData[uvPtr1 + 11] = 0.09375f;
				hudSprite.uvs = new float[]{0.625f,0.09375f,0.625f,0.125f,0.875f,0.09375f,
											0.625f,0.125f,0.875f,0.125f,0.875f,0.09375f};
				Sprite.writeBlankUvs(uvPtr1);
				break;

			// The flag is blanked after setup, like the coin. The cloud and tree below keep their
			// rectangles in the shared slot with no writeBlankUvs call.
			case 16:
				flagSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
												vertexPtr - 18, uvPtr1, 0);
				texCoordData[uvPtr1] = 0.875f;
				texCoordData[uvPtr1 + 1] = 0.09375f;
				texCoordData[uvPtr1 + 2] = 0.875f;
				texCoordData[uvPtr1 + 3] = 0.15625f;
				texCoordData[uvPtr1 + 4] = 0.9375f;
				texCoordData[uvPtr1 + 5] = 0.09375f;

				texCoordData[uvPtr1 + 6] = 0.875f;
				texCoordData[uvPtr1 + 7] = 0.15625f;
				texCoordData[uvPtr1 + 8] = 0.9375f;
				texCoordData[uvPtr1 + 9] = 0.15625f;
				texCoordData[uvPtr1 + 10] = 0.9375f;
				texCoordData[uvPtr1 + 11] = 0.09375f;
				flagSprite.uvs = new float[]{0.875f,0.09375f,0.875f,0.15625f,0.9375f,0.09375f,
											0.875f,0.15625f,0.9375f,0.15625f,0.9375f,0.09375f};
				Sprite.writeBlankUvs(uvPtr1);
				break;

			case 17:
				cloudSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
												vertexPtr - 18, uvPtr1, 0);
				texCoordData[uvPtr1] = 0.0f;
				texCoordData[uvPtr1 + 1] = 0.3835f;
				texCoordData[uvPtr1 + 2] = 0.0f;
				texCoordData[uvPtr1 + 3] = 0.425f;
				texCoordData[uvPtr1 + 4] = 0.3125f;
				texCoordData[uvPtr1 + 5] = 0.3835f;

				texCoordData[uvPtr1 + 6] = 0.0f;
				texCoordData[uvPtr1 + 7] = 0.425f;
				texCoordData[uvPtr1 + 8] = 0.3125f;
				texCoordData[uvPtr1 + 9] = 0.425f;
				texCoordData[uvPtr1 + 10] = 0.3125f;
				texCoordData[uvPtr1 + 11] = 0.3835f;
				cloudSprite.uvs = new float[]{0.0f,0.3835f,0.0f,0.425f,0.3125f,0.3835f,
											0.0f,0.425f,0.3125f,0.425f,0.3125f,0.3835f};
				break;

			case 18:
				treeSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
												vertexPtr - 18, uvPtr1, 0);
				texCoordData[uvPtr1] = 0.0f;
				texCoordData[uvPtr1 + 1] = 0.4375f;
				texCoordData[uvPtr1 + 2] = 0.0f;
				texCoordData[uvPtr1 + 3] = 0.546875f;
				texCoordData[uvPtr1 + 4] = 0.28125f;
				texCoordData[uvPtr1 + 5] = 0.4375f;

				texCoordData[uvPtr1 + 6] = 0.0f;
				texCoordData[uvPtr1 + 7] = 0.546875f;
				texCoordData[uvPtr1 + 8] = 0.28125f;
				texCoordData[uvPtr1 + 9] = 0.546875f;
				texCoordData[uvPtr1 + 10] = 0.28125f;
				texCoordData[uvPtr1 + 11] = 0.4375f;
				treeSprite.uvs = new float[]{0.0f,0.4375f,0.0f,0.546875f,0.28125f,0.4375f,
											0.0f,0.546875f,0.28125f,0.546875f,0.28125f,0.4375f};
				break;

			// The gem, crank, arrow and portal use a Sprite constructor with two trailing numbers
			// and are added to staticObjects. updateMenu eases the gem and crank back to a half
			// size of 0.25.
			case 19:
				gemSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
												vertexPtr - 18, uvPtr1, 2,0);
				texCoordData[uvPtr1] = 0.0625f;
				texCoordData[uvPtr1 + 1] = 0.546875f;
				texCoordData[uvPtr1 + 2] = 0.0625f;
				texCoordData[uvPtr1 + 3] = 0.609375f;
				texCoordData[uvPtr1 + 4] = 0.125f;
				texCoordData[uvPtr1 + 5] = 0.546875f;

				texCoordData[uvPtr1 + 6] = 0.0625f;
				texCoordData[uvPtr1 + 7] = 0.609375f;
				texCoordData[uvPtr1 + 8] = 0.125f;
				texCoordData[uvPtr1 + 9] = 0.609375f;
				texCoordData[uvPtr1 + 10] = 0.125f;
				texCoordData[uvPtr1 + 11] = 0.546875f;
				gemSprite.uvs = new float[]{0.0625f,0.546875f,0.0625f,0.609375f,0.125f,0.546875f,
											0.0625f,0.609375f,0.125f,0.609375f,0.125f,0.546875f};
				staticObjects.add(gemSprite);
				break;

			case 20:
				crankSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
														vertexPtr - 18, uvPtr1, 3,0);
				texCoordData[uvPtr1] = 0.125f;
				texCoordData[uvPtr1 + 1] = 0.546875f;
				texCoordData[uvPtr1 + 2] = 0.125f;
				texCoordData[uvPtr1 + 3] = 0.609375f;
				texCoordData[uvPtr1 + 4] = 0.1875f;
				texCoordData[uvPtr1 + 5] = 0.546875f;

				texCoordData[uvPtr1 + 6] = 0.125f;
				texCoordData[uvPtr1 + 7] = 0.609375f;
				texCoordData[uvPtr1 + 8] = 0.1875f;
				texCoordData[uvPtr1 + 9] = 0.609375f;
				texCoordData[uvPtr1 + 10] = 0.1875f;
				texCoordData[uvPtr1 + 11] = 0.546875f;
				crankSprite.uvs = new float[]{0.125f,0.546875f,0.125f,0.609375f,0.1875f,0.546875f,
												0.125f,0.609375f,0.1875f,0.609375f,0.1875f,0.546875f};
				staticObjects.add(crankSprite);
				break;

			case 21:
				rightArrowSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
													vertexPtr - 18, uvPtr1, 1,0);
				texCoordData[uvPtr1] = 0.0f;
				texCoordData[uvPtr1 + 1] = 0.546875f;
				texCoordData[uvPtr1 + 2] = 0.0f;
				texCoordData[uvPtr1 + 3] = 0.609375f;
				texCoordData[uvPtr1 + 4] = 0.0625f;
				texCoordData[uvPtr1 + 5] = 0.546875f;

				texCoordData[uvPtr1 + 6] = 0.0f;
				texCoordData[uvPtr1 + 7] = 0.609375f;
				texCoordData[uvPtr1 + 8] = 0.0625f;
				texCoordData[uvPtr1 + 9] = 0.609375f;
				texCoordData[uvPtr1 + 10] = 0.0625f;
				texCoordData[uvPtr1 + 11] = 0.546875f;
				rightArrowSprite.uvs = new float[]{0.0f,0.546875f,0.0f,0.609375f,0.0625f,0.546875f,
													0.0f,0.609375f,0.0625f,0.609375f,0.0625f,0.546875f};
				staticObjects.add(rightArrowSprite);
				break;

			case 22:
				portalSprite = new Sprite(oo.x, oo.y, oo.halfWidth, oo.halfHeight,
												vertexPtr - 18, uvPtr1, 5,0);
				texCoordData[uvPtr1] = 0.875f;
				texCoordData[uvPtr1 + 1] = 0.15625f;
				texCoordData[uvPtr1 + 2] = 0.875f;
				texCoordData[uvPtr1 + 3] = 0.21875f;
				texCoordData[uvPtr1 + 4] = 0.9375f;
				texCoordData[uvPtr1 + 5] = 0.15625f;

				texCoordData[uvPtr1 + 6] = 0.875f;
				texCoordData[uvPtr1 + 7] = 0.21875f;
				texCoordData[uvPtr1 + 8] = 0.9375f;
				texCoordData[uvPtr1 + 9] = 0.21875f;
				texCoordData[uvPtr1 + 10] = 0.9375f;
				texCoordData[uvPtr1 + 11] = 0.15625f;
				portalSprite.uvs = new float[]{0.875f,0.15625f,0.875f,0.21875f,0.9375f,0.15625f,
											0.875f,0.21875f,0.9375f,0.21875f,0.9375f,0.15625f};
				staticObjects.add(portalSprite);
				break;

			default:
				break;
			}
			uvPtr1 += 12;

		}
		// Wraps the finished arrays. glBuffers must be replaced here because uploadVertexBuffers
		// writes each full array into it every frame.
		glBuffers = BounceRenderer.createFloatBuffers(vertexData, texCoordData);
		System.gc();

		final FloatBuffer vb=glBuffers[0];
		final FloatBuffer uvb=glBuffers[1];
	
		// Generates two new buffer names on each call. The first gets the vertices with a stream
		// usage hint and the second the UVs with a static hint; uploadVertexBuffers later re-sends
		// both with GL_STREAM_DRAW.
		final int buffers[] = new int[2];
		GLES20.glGenBuffers(2, buffers, 0);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0]);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,	vb.capacity()
				* 4, vb, GLES20.GL_STREAM_DRAW);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[1]);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, uvb.capacity()
				* 4, uvb, GLES20.GL_STATIC_DRAW);
		
		// Unbinds the array buffer; drawScene binds each buffer again before setting its attribute
		// pointer.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		vertexBufferId = buffers[0];
		texCoordBufferId = buffers[1];
		System.gc();
	}

	/**
	 * Creates the level objects and adds them to the item lists.
	 */
	public final void createLevelObjects() 
	{
		// Add order fixes each item's quad, as computed in loadLevel. Items 1 to 5, the small
		// quads at y = 2.4 from x = 0.1 to 1.15, take UV offsets 1248 down to 1200, which addScore
		// fills with the ten-thousands digit down to the units digit. Items 7 to 9, at y = -2.4,
		// take offsets 1176 down to 1152 for drawThreeDigitNumber. These offsets assume that
		// addItem appends in call order and that the counts below stay unchanged.
		platforms.addItem(new AtlasSprite(this,8,-0.75f,2.4f,0.75f,0.15f));
		platforms.addItem(new AtlasSprite(this,10,0.1f,2.4f,0.15f,0.15f));
		platforms.addItem(new AtlasSprite(this,10,0.35f,2.4f,0.15f,0.15f));
		platforms.addItem(new AtlasSprite(this,10,0.65f,2.4f,0.15f,0.15f));
		platforms.addItem(new AtlasSprite(this,10,0.9f,2.4f,0.15f,0.15f));
		platforms.addItem(new AtlasSprite(this,10,1.15f,2.4f,0.15f,0.15f));

		platforms.addItem(new AtlasSprite(this,9,-0.26f,-2.4f,0.5f,0.1f));
		platforms.addItem(new AtlasSprite(this,10,0.30f,-2.4f,0.1f,0.1f));
		platforms.addItem(new AtlasSprite(this,10,0.47f,-2.4f,0.1f,0.1f));
		platforms.addItem(new AtlasSprite(this,10,0.64f,-2.4f,0.1f,0.1f));
		
		
		platforms.addItem(new AtlasSprite(this,16,0.0f,2.1f,0.8f,0.1f));
		platforms.addItem(new AtlasSprite(this,12,0.0f,1.0f,2.4f,0.8f));
		platforms.addItem(new AtlasSprite(this,13,0.0f,-1.0f,2.4f,0.8f));
		
		platforms.addItem(new AtlasSprite(this,15,0.0f,1.7f,1.4f,0.175f));
		platforms.addItem(new AtlasSprite(this,14,-0.8f,1.3f,0.7f,0.175f));

		platforms.addItem(new AtlasSprite(this,11,0.0f,-1.61f,0.2f,0.2f));
		platforms.addItem(new AtlasSprite(this,17,1.05f,1.8f,0.25f,0.25f));
		platforms.addItem(new AtlasSprite(this,18,0.0f,-0.0f,1.34f,0.18f));
		platforms.addItem(new AtlasSprite(this,19,0.0f,1.1f,1.7f,0.7f));
		
		platforms.addItem(new AtlasSprite(this,22,0.0f,-0.8f,0.25f,0.25f));

		platforms.addItem(new AtlasSprite(this,21,-0.85f,-1.61f,0.25f,0.25f));
		platforms.addItem(new AtlasSprite(this,20,0.85f,-1.61f,0.25f,0.25f));
		platforms.addItem(new AtlasSprite(this,23,0.0f,-2.4f,0.25f,0.25f));
		
		
		
		
		// rows of scrolling objects, five rows of nine
		for (int i = 0; i < 9; i++) {
			AtlasSprite s = new AtlasSprite(this,2, i * 0.5f
					+ -2.25f, -2.0f, 0.2f, 0.2f);
			platforms.addItem(s);
		}

		for (int i = 0; i < 9; i++) {
			AtlasSprite s = new AtlasSprite(this,2, i * 0.5f
					+ -2.25f, -0.375f, 0.2f, 0.2f);
			s.ticks = 1;
			platforms.addItem(s);
		}
		for (int i = 0; i < 9; i++) {
			AtlasSprite s = new AtlasSprite(this,2, i * 0.5f
					+ -2.25f, 1.25f, 0.2f, 0.2f);
			s.ticks = 2;
			platforms.addItem(s);
		}
		for (int i = 0; i < 9; i++) {
			AtlasSprite s = new AtlasSprite(this,2, i * 0.5f
					+ -2.25f, 2.875f, 0.2f, 0.2f);
			s.ticks = 3;
			platforms.addItem(s);
		}
		for (int i = 0; i < 9; i++) {
			AtlasSprite s = new AtlasSprite(this,2, i * 0.5f
					+ -2.25f, 4.5f, 0.2f, 0.2f);
			s.ticks = 4;
			platforms.addItem(s);
		}
		
		
		// 6x4 grid of tiles
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 4; j++) {
				blocks.addItem(new AtlasSprite(this,6, (j * 1.5f) + -2.25f, (i * 1.5f) + -2.25f,
						0.751f, 0.751f));

			}
		}
		
		
		
		// 3x3 grid of randomly sized floaters
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				final float q = BounceUtils.randomRange(1.3f, 1.9f);
				blocks.addItem(new AtlasSprite(this,3,(j * 2.0f) + -3.0f,(i * 2.5f) + -4.0f,q,q));
			}
		}

		// Five kind 7 platforms at random x from -2.25 to 2.25 and y = -1.1875 + 1.625i, which
		// runs from -1.1875 to 5.3125. updateSprites reads the first five enemies, so this count
		// and its end value must change together.
		final int numEnemies=5;
		for (int i = 0; i < numEnemies; i++) {
			AtlasSprite s = new AtlasSprite(this,7,BounceUtils.randomRange(-2.25f, 2.25f), (i * 1.625f) + -1.1875f,
					0.15f, 0.15f);
			platforms.addItem(s);
		}
	}

	/**
	 * Draws every quad of the level in one call: it sets blending by source alpha, clears, uploads
	 * the mvp matrix, binds both buffers to their attributes, then calls glDrawArrays. It draws
	 * whatever was last uploaded, so changes made after uploadVertexBuffers appear one frame
	 * later.
	 */
	public final void drawScene() {

		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// Translating by zero leaves the identity, so the mvp matrix reduces to projection times
		// view.
		Matrix.setIdentityM(modelMatrix, 0);
		Matrix.translateM(modelMatrix, 0, 0.0f, 0.0f, 0.0f);
		
		Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);

		
		Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
		
		GLES20.glUniformMatrix4fv(mvpMatrixUniform, 1, false, mvpMatrix, 0);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
		GLES20.glEnableVertexAttribArray(positionAttrib);
		GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 0, 0);

		// texture
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBufferId);
		GLES20.glEnableVertexAttribArray(texCoordAttrib);
		GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT,
				false, 0, 0);
		// Each glVertexAttribPointer records the buffer bound at the moment it is called, so this
		// unbind does not detach either attribute.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		// Six vertices per quad; the level has 106 quads, so 636 vertices are drawn.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, (6 * platforms.items.size())
				+ (6 * blocks.items.size()) + (6 * decorations.items.size()));


	}

	/**
	 * Processes the scores. Draws digits into the uv buffer using the predetermined order:
	 * |units|tens|....|10.000s
	 * @param bonus
	 */
	public final void addScore(int bonus) {

		// A bonus of 0 resets the score to 0; any other value is added to it.
		if (bonus == 0)
			score = 0;
		
		score+=bonus;
		// Writes five digits, the units at 1200 up to the ten-thousands at 1248, 12 floats apart.
		// A score of 12345 writes 5, 4, 3, 2, 1 in that order, and from 100000 up the final % 10
		// drops the leading digits.
		final int offset=1200;
		setDigitUvs(offset,score % 10);
		setDigitUvs(offset+12,(score / 10) % 10);
		setDigitUvs(offset+12*2,(score/ 100) % 10);
		setDigitUvs(offset+12*3,(score/ 1000) % 10);
		setDigitUvs(offset+12*4,score/ 10000 % 10);
		

	}
	/**
	 * Moves the enemies, recycles the ones that fell off screen and
	 * handles their collisions with the ball.
	 * @param delta
	 * @param amountX
	 * @param amountY
	 */
	public final void updateSprites(final float delta, final float amountX, final float amountY) {
		//enemies
		int start = 0;
		// Only enemies 0 to 4 are processed; with fewer than five entries, elementAt throws
		// ArrayIndexOutOfBoundsException.
		final int end = 5;
		
		for (int i = start; i < end; i++) 
		{
			final Sprite sam = (Sprite) enemies.elementAt(i);
			// Horizontal drift is half the tilt amount times the sprite's alpha, which is 0.9 for
			// enemies from loadLevel, so an amountX of 0.1 moves an enemy 0.045.
			float dist = (amountX / 2 * sam.alpha);
			int ind = sam.uvOffset;
			if (dist > 0) {
				// Positions wrap across the band from -2.25 to 2.25, carrying the overshoot to the
				// other side. For x = -2.2 moving left by 0.1, the new x would be -2.3, 0.05 past
				// the edge, so the enemy lands at 2.2.
				if (sam.x - dist > -2.25) {
					sam.x -= dist;

				} else {
					sam.x = 2.25f - (-2.25f - sam.x + dist);
				}
			} else {
				if (sam.x - dist < 2.25) {
					sam.x -= dist;

				} else {
					sam.x = -2.25f - (2.25f - sam.x + dist);
				}
			}

			// Below y = -4 the enemy is respawned near the top. For y = -3.9 moving by -0.2, y is
			// set to 4.0 - (-0.3), which is 4.3, and a new skin is rolled.
			if (sam.y + amountY > -4) {
				sam.y += amountY;
			} else {
				sam.y = 4.0f - (-4.0f - sam.y + amountY);
				// When the random value exceeds 0.4, the enemy becomes active with a random skin.
				// Otherwise the else branch gives it the tiny corner rectangle and flipped false,
				// so it only shrinks until its next wrap.
				if (BounceUtils.randomRange(0, 1) > 0.4) {
					sam.flipped = true;
					sam.hidden = false;
					sam.scale = BounceUtils.randomRange(-0.05f, 0.05f);

					// Truncating a value from 1 to 7.99 yields cases 1 to 7. Each case writes a
					// cell 0.03125 wide at u = (case - 1) * 0.03125, with v from 0.0625 to
					// 0.09375, and sets the half size, score as a type code, and phase as the
					// points a hit awards (100, 200, 300, 0, 300, 0, 500).
					switch ((int) BounceUtils.randomRange(1, 7.99f)) {
					case 1:
						texCoordData[ind] = 0.0f;
						texCoordData[(ind) + 1] = 0.0625f;
						texCoordData[(ind) + 2] = 0.0f;
						texCoordData[(ind) + 3] = 0.09375f;
						texCoordData[(ind) + 4] = 0.03125f;
						texCoordData[(ind) + 5] = 0.0625f;

						texCoordData[(ind) + 6] = 0.0f;
						texCoordData[(ind) + 7] = 0.09375f;
						texCoordData[(ind) + 8] = 0.03125f;
						texCoordData[(ind) + 9] = 0.09375f;
						texCoordData[(ind) + 10] = 0.03125f;
						texCoordData[(ind) + 11] = 0.0625f;
						sam.score = 1;
						sam.phase = 100;
						sam.halfWidth = 0.1f;
						sam.halfHeight = 0.1f;
						sam.velocityX=0;
						break;

					case 2:

						texCoordData[ind] = 0.03125f;
						texCoordData[(ind) + 1] = 0.0625f;
						texCoordData[(ind) + 2] = 0.03125f;
						texCoordData[(ind) + 3] = 0.09375f;
						texCoordData[(ind) + 4] = 0.0625f;
						texCoordData[(ind) + 5] = 0.0625f;

						texCoordData[(ind) + 6] = 0.03125f;
						texCoordData[(ind) + 7] = 0.09375f;
						texCoordData[(ind) + 8] = 0.0625f;
						texCoordData[(ind) + 9] = 0.09375f;
						texCoordData[(ind) + 10] = 0.0625f;
						texCoordData[(ind) + 11] = 0.0625f;
						sam.score = 2;
						sam.phase = 200;
						sam.angle = 0.0f;
						sam.velocityY=0.0f;
						sam.halfWidth = 0.2f;
						sam.halfHeight = 0.2f;
						sam.velocityX=0;
						break;

					case 3:

						texCoordData[ind] = 0.0625f;
						texCoordData[(ind) + 1] = 0.0625f;
						texCoordData[(ind) + 2] = 0.0625f;
						texCoordData[(ind) + 3] = 0.09375f;
						texCoordData[(ind) + 4] = 0.09375f;
						texCoordData[(ind) + 5] = 0.0625f;

						texCoordData[(ind) + 6] = 0.0625f;
						texCoordData[(ind) + 7] = 0.09375f;
						texCoordData[(ind) + 8] = 0.09375f;
						texCoordData[(ind) + 9] = 0.09375f;
						texCoordData[(ind) + 10] = 0.09375f;
						texCoordData[(ind) + 11] = 0.0625f;
						sam.score = 3;
						sam.phase = 300;
						sam.angle = 0.0f;
						sam.halfWidth = 0.2f;
						sam.halfHeight = 0.2f;
						sam.velocityX=0;
						break;

					case 4:

						texCoordData[ind] = 0.09375f;
						texCoordData[(ind) + 1] = 0.0625f;
						texCoordData[(ind) + 2] = 0.09375f;
						texCoordData[(ind) + 3] = 0.09375f;
						texCoordData[(ind) + 4] = 0.125f;
						texCoordData[(ind) + 5] = 0.0625f;

						texCoordData[(ind) + 6] = 0.09375f;
						texCoordData[(ind) + 7] = 0.09375f;
						texCoordData[(ind) + 8] = 0.125f;
						texCoordData[(ind) + 9] = 0.09375f;
						texCoordData[(ind) + 10] = 0.125f;
						texCoordData[(ind) + 11] = 0.0625f;
						sam.score = 4;
						sam.phase = 0;
						sam.angle = 0.0f;
						sam.halfWidth = 0.2f;
						sam.halfHeight = 0.2f;
						sam.velocityX=0;
						break;

					case 5:
						texCoordData[ind] = 0.125f;
						texCoordData[(ind) + 1] = 0.0625f;
						texCoordData[(ind) + 2] = 0.125f;
						texCoordData[(ind) + 3] = 0.09375f;
						texCoordData[(ind) + 4] = 0.15625f;
						texCoordData[(ind) + 5] = 0.0625f;

						texCoordData[(ind) + 6] = 0.125f;
						texCoordData[(ind) + 7] = 0.09375f;
						texCoordData[(ind) + 8] = 0.15625f;
						texCoordData[(ind) + 9] = 0.09375f;
						texCoordData[(ind) + 10] = 0.15625f;
						texCoordData[(ind) + 11] = 0.0625f;
						sam.score = 6;
						sam.phase = 300;
						sam.angle = 0.0f;
						sam.halfWidth = 0.15f;
						sam.halfHeight = 0.15f;
						sam.velocityX=0;
						break;
					case 6:
						texCoordData[ind] = 0.15625f;
						texCoordData[(ind) + 1] = 0.0625f;
						texCoordData[(ind) + 2] = 0.15625f;
						texCoordData[(ind) + 3] = 0.09375f;
						texCoordData[(ind) + 4] = 0.1875f;
						texCoordData[(ind) + 5] = 0.0625f;

						texCoordData[(ind) + 6] = 0.15625f;
						texCoordData[(ind) + 7] = 0.09375f;
						texCoordData[(ind) + 8] = 0.1875f;
						texCoordData[(ind) + 9] = 0.09375f;
						texCoordData[(ind) + 10] = 0.1875f;
						texCoordData[(ind) + 11] = 0.0625f;
						sam.score = 5;
						sam.phase = 0;
						sam.angle = 0.0f;
						sam.halfWidth = 0.15f;
						sam.halfHeight = 0.15f;
						sam.velocityX=0;
						break;
					case 7:
						texCoordData[ind] = 0.1875f;
						texCoordData[(ind) + 1] = 0.0625f;
						texCoordData[(ind) + 2] = 0.1875f;
						texCoordData[(ind) + 3] = 0.09375f;
						texCoordData[(ind) + 4] = 0.21875f;
						texCoordData[(ind) + 5] = 0.0625f;

						texCoordData[(ind) + 6] = 0.1875f;
						texCoordData[(ind) + 7] = 0.09375f;
						texCoordData[(ind) + 8] = 0.21875f;
						texCoordData[(ind) + 9] = 0.09375f;
						texCoordData[(ind) + 10] = 0.21875f;
						texCoordData[(ind) + 11] = 0.0625f;
						sam.score = 7;
						sam.phase = 500;
						sam.angle = 0.0f;
						sam.halfWidth = 0.15f;
						sam.halfHeight = 0.15f;
						sam.velocityX=0;
						break;
					}
				} else {
					sam.flipped = false;
					sam.phase = 0;
					
					texCoordData[ind] = 0.98f;
					texCoordData[ind + 1] = 0.98f;
					texCoordData[ind + 2] = 0.98f;
					texCoordData[ind + 3] = 0.99f;
					texCoordData[ind + 4] = 0.99f;
					texCoordData[ind + 5] = 0.98f;

					texCoordData[ind + 6] = 0.98f;
					texCoordData[ind + 7] = 0.99f;
					texCoordData[ind + 8] = 0.98f;
					texCoordData[ind + 9] = 0.99f;
					texCoordData[ind + 10] = 0.99f;
					texCoordData[ind + 11] = 0.98f;
				}
			}

			// Only visible, active enemies animate and can be hit. categoryOf(score) picks the
			// motion: 0 spins by scale, 1, 3 and 6 pulse, and 2 rocks.
			if (!sam.hidden && sam.flipped) {
				switch (SpriteCategory.categoryOf(sam.score)) {
				case 0:
					sam.angle += sam.scale;
					break;
				case 3:
				case 6:
					// velocityX acts as an angle in degrees that advances 300 per unit of delta,
					// so the half size breathes between 0.15 - 1/30 and 0.15 + 1/30, about 0.117
					// to 0.183.
					sam.velocityX += delta * 300;
					if (sam.angle > 180) {
						sam.velocityX = 0;
					}
					sam.halfHeight = 0.15f + (((float) Math
							.sin((float) Math.toRadians(sam.velocityX))) / 30.0f);
					sam.halfWidth = sam.halfHeight;
					break;
				case 1:	
					sam.velocityX += delta * 300;
					if (sam.angle > 180) {
						sam.velocityX = 0;
					}
					sam.halfHeight = 0.15f + (((float) Math
							.sin((float) Math.toRadians(sam.velocityX))) / 30.0f);
					sam.halfWidth = sam.halfHeight;
					break;
				
				case 2:
					// Rocking: angle follows sin(velocityY) times 0.8, so it swings between -0.8
					// and 0.8, while velocityY advances 255 per unit of delta and wraps past 360.
					float dt=0.8f;
					sam.angle=(float)Math.sin((float) Math
							.toRadians(sam.velocityY)) * dt;	
					sam.velocityY+=255*delta;
					if(sam.velocityY>360)sam.velocityY=0;
				
					break;
				}

				// s is the same sprite as sam.
				Sprite s = (Sprite) (enemies.elementAt(i));
				if (Math.abs(s.x - ball.x) < 0.2) {
					// sam.y has already received amountY above, so this test looks one step
					// further ahead. The enemy must be within 0.2 of the ball in x and within 0.3
					// in y.
					if (Math.abs((s.y + amountY) - ball.y) < 0.3) {
						// Points are awarded only once: phase goes to 0 and hidden to true right
						// after, so the following frames take the shrink branch instead of scoring
						// again.
						if (s.phase > 0) {
							addScore(s.phase);
						}
						s.phase = 0;
						s.hidden = true;
						// Stamps the hit time that keeps the button sprites flickering for the
						// next second.
						lastHitTime=SystemClock.uptimeMillis();
						switch (SpriteCategory.categoryOf(s.score)) {
							 case 1:
								 // Effects play only when soundOn is set and the ringer is in
								 // normal mode. onDrawFrame runs on the GL thread, so the
								 // SoundPlayTask is posted with zero delay to a Handler on the
								 // main looper, with two random volumes from 0.9 to 1.
								 if (BounceActivity.renderer.soundOn && activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
										SoundPlayTask b= new SoundPlayTask(activity, 	activity.diamondSoundId,
												BounceUtils.randomRange(0.9f, 1f),
												BounceUtils.randomRange(0.9f, 1f));
										Handler h=new Handler(Looper.getMainLooper());
										h.postDelayed(b, 0);
									}
								 // Each hit type shows its own pair of rectangles on the two
								 // button sprites by replacing their uvs and setting flipped; the
								 // flicker code after the loop then copies or blanks them.
								 leftButtonSprite.uvs=new float[]{
										 			0.25f,0.96875f,0.25f,1f,0.5f,0.96875f,0.25f,1f,0.5f,1f,0.5f,0.96875f
										   								};								 
								 leftButtonSprite.flipped=true;
								 rightButtonSprite.uvs=new float[]{
										 			0.25f,0.875f,0.25f,0.9375f,0.5f,0.875f,0.25f,0.9375f,0.5f,0.9375f,0.5f,0.875f
										   								};								 
								 rightButtonSprite.flipped=true;
								 break;
								 
							 case 2:
								 if (BounceActivity.renderer.soundOn && activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
										SoundPlayTask b= new SoundPlayTask(activity, 	activity.goldSoundId,
												BounceUtils.randomRange(0.9f, 1f),
												BounceUtils.randomRange(0.9f, 1f));
										Handler h=new Handler(Looper.getMainLooper());
										h.postDelayed(b, 0);
									}
								 leftButtonSprite.uvs=new float[]{
										 			0.5f,0.96875f,0.5f,1f,0.75f,0.96875f,0.5f,1f,0.75f,1f,0.75f,0.96875f
										   								};								 
								 leftButtonSprite.flipped=true;
								 rightButtonSprite.uvs=new float[]{
										 			0.5f,0.875f,0.5f,0.9375f,0.75f,0.875f,0.5f,0.9375f,0.75f,0.9375f,0.75f,0.875f
										   								};								 
								 rightButtonSprite.flipped=true;
								 break;
							 case 3:
								 if (BounceActivity.renderer.soundOn && activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
										SoundPlayTask b= new SoundPlayTask(activity, 	activity.jumpSoundId,
												BounceUtils.randomRange(activity.minSoundVolume,1f), BounceUtils.randomRange(activity.minSoundVolume, 1f));
										Handler h=new Handler(Looper.getMainLooper());
										h.postDelayed(b, 0);
									}
								 // A jump hit restarts the bob: bobbing turns on, the landing wait
								 // turns off, the wobble and acceleration go back to 0, and only
								 // the left button is shown.
								 bobbing=true;
								 waitForLanding=false;
								 bobOffset = 0;
								 wobbleAngle=0;
								 scrollAccel = 0;
								 leftButtonSprite.uvs=new float[]{
										 			0f,0.9375f,0f,0.96875f,0.25f,0.9375f,0f,0.96875f,0.25f,0.96875f,0.25f,0.9375f
										   								};								 
								 leftButtonSprite.flipped=true;
								 rightButtonSprite.flipped=false;
								 Sprite.writeBlankUvs(rightButtonSprite.uvOffset);
								 break;
							 case 4:
								 if (BounceActivity.renderer.soundOn && activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
										SoundPlayTask b= new SoundPlayTask(activity, 	activity.slowerSoundId,
												BounceUtils.randomRange(activity.minSoundVolume, 1f),
												BounceUtils.randomRange(activity.minSoundVolume, 1f));
										Handler h=new Handler(Looper.getMainLooper());
										h.postDelayed(b, 0);
									}
								 // Lowers the scroll speed by 0.006 only while it is above 0.02,
								 // so repeated hits never take it below about 0.014.
								 if(scrollSpeed>0.02f)
									 scrollSpeed-=0.006f;
								 leftButtonSprite.uvs=new float[]{
										 			0.5f,0.9375f,0.5f,0.96875f,0.75f,0.9375f,0.5f,0.96875f,0.75f,0.96875f,0.75f,0.9375f
										   								};								 
								 leftButtonSprite.flipped=true;
								 // disable the other button
								 rightButtonSprite.flipped=false;
								 Sprite.writeBlankUvs(rightButtonSprite.uvOffset);
								 break;
							 case 5:
								 if (BounceActivity.renderer.soundOn && activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
										SoundPlayTask b= new SoundPlayTask(activity, 	activity.fasterSoundId,
												BounceUtils.randomRange(activity.minSoundVolume, 1f),
												BounceUtils.randomRange(activity.minSoundVolume, 1f));
										Handler h=new Handler(Looper.getMainLooper());
										h.postDelayed(b, 0);
									}
								 // Raises the scroll speed by 0.009 with no upper limit.
								 scrollSpeed+=0.009f;
								 leftButtonSprite.uvs=new float[]{
										 			0.25f,0.9375f,0.25f,0.96875f,0.5f,0.9375f,0.25f,0.96875f,0.5f,0.96875f,0.5f,0.9375f
										   								};								 
								 leftButtonSprite.flipped=true;
								 
								 rightButtonSprite.uvs=new float[]{
										 			0.5f,0.875f,0.5f,0.9375f,0.75f,0.875f,0.5f,0.9375f,0.75f,0.9375f,0.75f,0.875f
										   								};								 
								 rightButtonSprite.flipped=true;
								 break;
							 case 0:
								 if (BounceActivity.renderer.soundOn && activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
										SoundPlayTask b= new SoundPlayTask(activity, 	activity.coinSoundId,
												BounceUtils.randomRange(activity.minSoundVolume, 1f),
												BounceUtils.randomRange(activity.minSoundVolume, 1f));
										Handler h=new Handler(Looper.getMainLooper());
										h.postDelayed(b, 0);
									}
								 leftButtonSprite.uvs=new float[]{
										 			0f,0.96875f,0f,1f,0.25f,0.96875f,0f,1f,0.25f,1f,0.25f,0.96875f
										   								};								 
								 leftButtonSprite.flipped=true;
								 rightButtonSprite.uvs=new float[]{
										 			0f,0.875f,0f,0.9375f,0.25f,0.875f,0f,0.9375f,0.25f,0.9375f,0.25f,0.875f
										   								};								 
								 rightButtonSprite.flipped=true;
								 break;
							 case 6:
								 if (BounceActivity.renderer.soundOn && activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
										SoundPlayTask b= new SoundPlayTask(activity, 	activity.reverseSoundId,
												BounceUtils.randomRange(activity.minSoundVolume,1f), BounceUtils.randomRange(activity.minSoundVolume, 1f));
										Handler h=new Handler(Looper.getMainLooper());
										h.postDelayed(b, 0);
									}
								 // This flips the sign of tiltDirection, so a second hit of this kind
								 // restores it.
								 BounceActivity.tiltDirection *= -1;
								 leftButtonSprite.uvs=new float[]{
										 			0.75f,0.9375f,0.75f,0.96875f,1f,0.9375f,0.75f,0.96875f,1f,0.96875f,1f,0.9375f
										   								};								 
								 leftButtonSprite.flipped=true;
								 rightButtonSprite.uvs=new float[]{
										 			0.75f,0.875f,0.75f,0.9375f,1f,0.875f,0.75f,0.9375f,1f,0.9375f,1f,0.875f
										   								};								 
								 rightButtonSprite.flipped=true;
								 break;
						} 	

					}
				}
			} else { // shrink the disabled enemy away
				// Inactive or hit enemies shrink by 0.3 per unit of delta, about 0.005 per frame
				// at 60 fps, so a half size of 0.2 takes about 40 frames. The value can dip below
				// 0 once before the else branch clamps both sizes to 0.
				if (sam.halfHeight > 0) {
					sam.halfWidth = sam.halfHeight -= 0.3f * delta;
				} else {
					sam.halfHeight = 0.0f;
					sam.halfWidth = 0.0f;
				}

			}
			// Every enemy, active or not, calls writeRotatedUvs with its frame each frame.
			sam.writeRotatedUvs(sam.frame);
		}
		// While a button is flagged, each frame blanks its quad when the random value exceeds 0.7
		// and otherwise copies its uvs back, which makes it flicker.
		if (leftButtonSprite.flipped){
			if(BounceUtils.randomRange(0,1)>0.7){Sprite.writeBlankUvs(leftButtonSprite.uvOffset);}else{leftButtonSprite.copyUvs(leftButtonSprite.uvOffset);}
		}
		if (rightButtonSprite.flipped){
			if(BounceUtils.randomRange(0,1)>0.7){Sprite.writeBlankUvs(rightButtonSprite.uvOffset);}else{rightButtonSprite.copyUvs(rightButtonSprite.uvOffset);}
		}
		// Once more than 1000 ms have passed since lastHitTime, both buttons are unflagged and
		// blanked, and this repeats every frame until the next hit.
		if(SystemClock.uptimeMillis()-lastHitTime>1000L) {
			leftButtonSprite.flipped=false;
			Sprite.writeBlankUvs(leftButtonSprite.uvOffset);
			rightButtonSprite.flipped=false;
			Sprite.writeBlankUvs(rightButtonSprite.uvOffset);
		}
	}

	/**
	 * Animates the scene without scrolling it vertically.
	 * @param delta
	 */
	public final void updateMenu(float delta){
		// Menu animation: the tilt divided by 30 drives the same sideways motion as play, but the
		// vertical movement is zero, so nothing scrolls.
		float amount = BounceActivity.tiltAmount / 30.0f;

		int l = scrollingObjects.size();
		for (int i = 0; i < l; i++) {
			final Sprite sam = (Sprite) scrollingObjects.elementAt(i);
			sam.move(amount / 2 * sam.alpha, 0.0f, 1);
			sam.writeRotatedUvs(sam.frame);
		}
		// Reads exactly floaters 0 to 8, the nine made by the 3 by 3 loop in createLevelObjects.
		for (int i = 0; i < 9; i++) {
			Sprite sam = (Sprite) floaters.elementAt(i);
			sam.moveSideways(amount / 4 * sam.alpha, 0.0f, 1);
			sam.angle+=sam.scale;
			sam.writeRotatedUvs(sam.frame);
		}

		// Passing an amountY of 0 keeps enemies at their height, so they never reach y = -4 and
		// never respawn while in the menu.
		updateSprites(delta,amount, 0);
		enemyHit = false;
		
		l = spikes.size();
		for (int i = 0; i < l; i++) {
			final Sprite sam1 = (Sprite) spikes.elementAt(i);
			sam1.advance(amount / 4, 0.0f, delta,1);
			sam1.writeRotatedUvs(sam1.frame);
		}

		// velocityX is a degree counter that advances 255 per unit of delta and resets past 180,
		// so pulse = sin / 18 runs from 0 to about 0.056. At 90 degrees the cloud's half size is
		// 1.396 by 0.202.
		cloudSprite.velocityX += delta*255;				
		if (cloudSprite.velocityX > 180) cloudSprite.velocityX = 0;
		final float pulse = ((float) Math.sin((float) Math.toRadians(cloudSprite.velocityX))) / 18.0f;
		cloudSprite.halfWidth=1.34f+pulse;
		cloudSprite.halfHeight=pulse/2.5f+0.18f;
		cloudSprite.writeRotatedUvs(cloudSprite.frame);
		
		// The crank and gem ease back down to a half size of 0.25 at 0.6 per unit of delta, so a
		// size enlarged elsewhere settles there; at or below 0.25 they snap to 0.25.
		if (crankSprite.halfHeight > 0.25) {
			crankSprite.halfWidth = crankSprite.halfHeight -= delta * 0.6f;
			crankSprite.writeRotatedUvs(crankSprite.frame);
		} else {
			crankSprite.halfHeight = 0.25f;
			crankSprite.halfWidth = 0.25f;
			crankSprite.writeRotatedUvs(crankSprite.frame);
		}
		if (gemSprite.halfHeight > 0.25) {
			gemSprite.halfWidth = gemSprite.halfHeight -= delta * 0.6f;
			gemSprite.writeRotatedUvs(gemSprite.frame);
		} else {
			gemSprite.halfHeight = 0.25f;
			gemSprite.halfWidth = 0.25f;
			gemSprite.writeRotatedUvs(gemSprite.frame);
		}

		// The upload happens before the ball updates below, so anything those calls write into the
		// arrays is sent with the next frame's upload.
		uploadVertexBuffers();
		ball.advance(0.0);

		// The ball eases down to a half size of 0.21 in the same way.
		if (ball.halfHeight > 0.21) {
			ball.halfWidth = ball.halfHeight -= delta * 0.6f;
			ball.writeRotatedUvs(ball.frame);
		} else {
			ball.halfHeight =0.21f;
			ball.halfWidth = 0.21f;
			ball.writeRotatedUvs(ball.frame);
		}
		ball.writeTransform(amount);
	}
	/**
	 * Re-sends both whole arrays each frame: put copies each array into its direct buffer,
	 * position(0) rewinds it, and glBufferData reallocates the buffer store from it. If either
	 * array is longer than its buffer, put throws BufferOverflowException.
	 */
	public final void uploadVertexBuffers() {

		glBuffers[0].put(vertexData).position(0);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, glBuffers[0].capacity() * 4, glBuffers[0], GLES20.GL_STREAM_DRAW);

		glBuffers[1].put(texCoordData).position(0);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBufferId);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, glBuffers[1].capacity() * 4, glBuffers[1], GLES20.GL_STREAM_DRAW);
	}

	
	/**
	 * Called once per frame on the GL thread. It runs the branch chosen by categoryOf(gameState),
	 * then updates frameTime for the next frame.
	 */
	@Override
	public final void onDrawFrame(GL10 gl) 
	{
		int l;
		switch (SpriteCategory.categoryOf(gameState)) 
		{
			case 4://loading routine
				// The loading block runs on the fourth pass, when gameStateByte has counted 0, 1
				// and 2 and reached 3. It starts the music, loads the sounds, reads preferences,
				// decodes the atlas, builds the level and switches gameState.
				if (gameStateByte > 0x2 && !assetsLoaded) 
				{
					assetsLoaded = true;
					// MediaPlayer.create returns null on failure, so every use is guarded.
					// Playback starts only with the ringer in normal mode and sfxEnabled set.
					activity.mediaPlayer = MediaPlayer.create(activity, R.raw.music);
					if (activity.mediaPlayer != null) {
						activity.mediaPlayer.setLooping(true);activity.mediaPlayer.setVolume(0.8f, 0.8f);}
					 if (activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
						 if ((activity.mediaPlayer != null) && BounceActivity.renderer.sfxEnabled && BounceActivity.renderer.assetsLoaded)
						 {
							if (!activity.mediaPlayer.isPlaying()){activity.mediaPlayer.start();}
						 }
					 }
					
					// A pool of up to 4 simultaneous streams. Each load returns the ID that
					// updateSprites later plays, and SoundPool finishes loading in the background.
					activity.soundPool = new SoundPool(4,AudioManager.STREAM_MUSIC,0);
					activity.coinSoundId=activity.soundPool.load(activity, R.raw.coin, 1);	
					activity.jumpSoundId=activity.soundPool.load(activity, R.raw.jump, 1);
					activity.fasterSoundId=activity.soundPool.load(activity, R.raw.faster, 1);
					activity.slowerSoundId=activity.soundPool.load(activity, R.raw.slower, 1);
					activity.diamondSoundId=activity.soundPool.load(activity, R.raw.diamond, 1);
					activity.goldSoundId=activity.soundPool.load(activity, R.raw.gold, 1);
					activity.reverseSoundId=activity.soundPool.load(activity, R.raw.reverse, 1);
					activity.gameOverSoundId=activity.soundPool.load(activity, R.raw.gameover, 1);
					activity.tapSoundId=activity.soundPool.load(activity, R.raw.click, 1);
					
					// The store is closed in finally even if a read throws; the Integer cast
					// throws if gamesPlayed is stored with another type.
					PreferenceStore ps=new PreferenceStore(activity);
					try{
					gamesPlayed=(Integer)ps.get(0,"gamesPlayed");
					BounceActivity.lastNick=ps.get("","lastNick").toString();}finally{
					ps.close();}
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inDither = false;
					options.inPurgeable = true;
					options.inInputShareable = true;
					options.inTempStorage = new byte[1024];
					((HashMap) resourceManager.textures).put("gameatlas",
							new Texture(BitmapFactory.decodeResource(((Context) resourceManager.context).getResources(),
									R.drawable.gameatlas, options)));
					// loadLevel runs here on the GL thread, which its glGenBuffers and
					// glBufferData calls require.
					loadLevel();
					System.gc();
					// Resetting lastFrameTime keeps the time spent loading out of the frame
					// average.
					lastFrameTime=0;				
					gameState=4;
					
					// gameStateByte goes to -1, and the increment below makes it 0; assetsLoaded
					// returns to false once the block has used it.
					gameStateByte=-1;
					assetsLoaded = false;
				}
				gameStateByte++;
				break;
			
			
				
			case 2:
			{
				// Pause view: the flag pulses by sin / 20 on a degree counter that advances 255
				// per unit of delta and resets past 180, so its half size runs from 0.25 to 0.30
				// while paused.
				drawScene();
				final float delta=frameTime;
				
				flagSprite.velocityX += delta*255;				
				if (flagSprite.velocityX > 180) flagSprite.velocityX = 0;
				float spinR=((float)Math.sin((float)Math.toRadians(flagSprite.velocityX))) / 20.0f;
				if(paused){
					flagSprite.halfHeight=flagSprite.halfWidth=spinR+0.25f;
				}else{
					flagSprite.halfWidth=0.25f;
					flagSprite.halfHeight=0.25f;
					flagSprite.velocityX = 0;
					gameState=2;
				}
				
				flagSprite.writeRotatedUvs(flagSprite.frame);
				
				uploadVertexBuffers();
				break;
			}
				
				
				
			// These categories redraw and run the menu animation; the blend setup and clear here
			// repeat what drawScene also does.
			case 5:
			case 9:
			case 10:
			
				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				drawScene();
				updateMenu(frameTime);
				break;
			case 3:
				drawScene();
				updateMenu(frameTime);
				break;
			// Only switches gameState to 4; nothing is drawn on this frame.
			case 6:
				gameState=4;
				break;
			
			// The coin and bonus pulse together, with a half width of 1.2 to 1.25 and a half
			// height of 0.4 to 0.45, from a sin / 20 factor on a counter that resets past 180
			// degrees.
			case 7://show bonus coin
			{
				drawScene();
				final float delta1=frameTime;		
				final float factor=((float)Math.sin((float)Math.toRadians(coinSprite.velocityX))) / 20.0f;
				coinSprite.halfWidth=1.2f+factor;
				coinSprite.halfHeight=factor+0.4f;
				coinSprite.velocityX += delta1*255;
				if (coinSprite.velocityX > 180) coinSprite.velocityX = 0;
				coinSprite.writeRotatedUvs(coinSprite.frame);
				bonusSprite.halfWidth=coinSprite.halfWidth;
				bonusSprite.halfHeight=coinSprite.halfHeight;
				bonusSprite.writeRotatedUvs(bonusSprite.frame);
				uploadVertexBuffers();
				break;
			}
			// Shrinks the coin by 2 per unit of delta while its half width exceeds 1.2, keeping
			// its height at a third of its width. From 1.25 at delta 0.0167 it goes to 1.2167,
			// then 1.1833; the next frame takes the else branch, which hides both buttons and
			// counts one more game.
			case 8://shrink the coin and reveal menu
			{
				drawScene();
				final float delta2=frameTime;
				if(coinSprite.halfWidth>1.2){
					final float width=coinSprite.halfWidth-delta2*2;
					coinSprite.halfWidth=width;
					coinSprite.halfHeight=width/3.0f;
					bonusSprite.halfWidth=width;
					bonusSprite.halfHeight=coinSprite.halfHeight;
					coinSprite.writeRotatedUvs(coinSprite.frame);
					bonusSprite.writeRotatedUvs(bonusSprite.frame);
				}else{
					gameState=8;
					Sprite.writeBlankUvs(rightButtonSprite.uvOffset);rightButtonSprite.flipped=false;
					Sprite.writeBlankUvs(leftButtonSprite.uvOffset);leftButtonSprite.flipped=false;
					gamesPlayed++;
				}
				uploadVertexBuffers();
				break;
			}
		
			case 1:
			{
				// Play: the frame draws last frame's upload, updates the bob and scroll, checks
				// for landings, moves every group, then handles the ball and uploads.
				drawScene();
				final float delta5=frameTime;
				
				if (bobbing) 
				{
					// The jump arc: wobbleAngle grows by 8 degrees per frame, so bobOffset = sin /
					// 10 peaks near 0.1, and the jump ends after 23 frames, when the angle reaches
					// 184.
					bobOffset = (((float) Math.sin((float) Math.toRadians(wobbleAngle))) / 10.0f);
					wobbleAngle += 8.0f;
					if (wobbleAngle > 180) {
						bobbing = false;
						bobOffset = 0;
						wobbleAngle = 0;
						scrollAccel = 0;
					}
				}else{
					// Without a jump, scrollAccel ramps up by 0.005 per frame toward 0.3, which
					// takes about 60 frames.
					if(scrollAccel<0.3)scrollAccel += 0.005f;
				}
				
				// After about five frames of ramp, the acceleration passes 0.02 and the landing
				// wait ends.
				if(scrollAccel>0.02){waitForLanding = false;}
				
				
				// scroll speed depends on the ball height
				scrollY = (ball.y + 1.0f) / 50.0f;
				// Clamped so that a ball below y = -1 adds no extra scroll.
				if (scrollY < 0)scrollY = 0;

				final float amount = BounceActivity.tiltAmount / 30.0f;
				
				if (!bobbing) 
				{
					// The default offset is the sum of all scroll terms, negated; a landing below
					// replaces it.
					cameraOffset = -scrollAccel - scrollY - scrollSpeed;

					l = scrollingObjects.size();
					for (int i = 0; i < l; i++) 
					{
						final Sprite sam1 = (Sprite) scrollingObjects.elementAt(i);
						// A landing candidate is a kind 1, flipped row sprite whose y is within
						// 0.38 plus scrollAccel plus scrollY of the ball, so the window widens as
						// the scroll speeds up.
						if (sam1.kind == 1 && sam1.flipped
								&& Math.abs(sam1.y - ball.y) < (scrollAccel + 0.38 + scrollY))
						{
							// A row raises speedLevel when (ticks + 6) % 10 is 0, which holds for
							// ticks 4, 14, 24 and so on, and only when ticks exceeds the last
							// level reached; speedLevel stops at 10.
							if (((sam1.ticks + 6) % 10) == 0 && lastScoreLevel < sam1.ticks) {
								lastScoreLevel = sam1.ticks;
								if(speedLevel<10){speedLevel++;
								int hud=hudSprite.uvOffset;
								// speedLevel has already been incremented, so the cases reached
								// are 2 to 10. Each writes a rectangle 0.25 wide and about 0.031
								// tall into the UV slot of the HUD quad.
								switch(speedLevel){
									case 1:
										texCoordData[hud]=0.625f;
										texCoordData[hud+1]=0.09375f;
										texCoordData[hud+2]=0.625f;
										texCoordData[hud+3]=0.125f;
										texCoordData[hud+4]=0.875f;
										texCoordData[hud+5]=0.09375f;
										texCoordData[hud+6]=0.625f;
										texCoordData[hud+7]=0.125f;
										texCoordData[hud+8]=0.875f;
										texCoordData[hud+9]=0.125f;
										texCoordData[hud+10]=0.875f;
										texCoordData[hud+11]=0.09375f;
										break;
									case 2:
										texCoordData[hud]=0.0f;
										texCoordData[hud+1]=0.125f;
										texCoordData[hud+2]=0.0f;
										texCoordData[hud+3]=0.15625f;
										texCoordData[hud+4]=0.25f;
										texCoordData[hud+5]=0.125f;
										texCoordData[hud+6]=0.0f;
										texCoordData[hud+7]=0.15625f;
										texCoordData[hud+8]=0.25f;
										texCoordData[hud+9]=0.15625f;
										texCoordData[hud+10]=0.25f;
										texCoordData[hud+11]=0.125f;
										break;
									case 3:
										texCoordData[hud]=0.25f;
										texCoordData[hud+1]=0.125f;
										texCoordData[hud+2]=0.25f;
										texCoordData[hud+3]=0.15625f;
										texCoordData[hud+4]=0.5f;
										texCoordData[hud+5]=0.125f;
										texCoordData[hud+6]=0.25f;
										texCoordData[hud+7]=0.15625f;
										texCoordData[hud+8]=0.5f;
										texCoordData[hud+9]=0.15625f;
										texCoordData[hud+10]=0.5f;
										texCoordData[hud+11]=0.125f;
										break;
										
									case 4:
										texCoordData[hud]=0.5f;
										texCoordData[hud+1]=0.125f;
										texCoordData[hud+2]=0.5f;
										texCoordData[hud+3]=0.15625f;
										texCoordData[hud+4]=0.75f;
										texCoordData[hud+5]=0.125f;
										texCoordData[hud+6]=0.5f;
										texCoordData[hud+7]=0.15625f;
										texCoordData[hud+8]=0.75f;
										texCoordData[hud+9]=0.15625f;
										texCoordData[hud+10]=0.75f;
										texCoordData[hud+11]=0.125f;
										break;
									case 5:
										texCoordData[hud]=0.5f;
										texCoordData[hud+1]=0.1875f;
										texCoordData[hud+2]=0.5f;
										texCoordData[hud+3]=0.2186f;
										texCoordData[hud+4]=0.75f;
										texCoordData[hud+5]=0.1875f;
										texCoordData[hud+6]=0.5f;
										texCoordData[hud+7]=0.2186f;
										texCoordData[hud+8]=0.75f;
										texCoordData[hud+9]=0.2186f;
										texCoordData[hud+10]=0.75f;
										texCoordData[hud+11]=0.1875f;
										break;	
									case 6:
										texCoordData[hud]=0.0f;
										texCoordData[hud+1]=0.15625f;
										texCoordData[hud+2]=0.0f;
										texCoordData[hud+3]=0.1875f;
										texCoordData[hud+4]=0.25f;
										texCoordData[hud+5]=0.15625f;
										texCoordData[hud+6]=0.0f;
										texCoordData[hud+7]=0.1875f;
										texCoordData[hud+8]=0.25f;
										texCoordData[hud+9]=0.1875f;
										texCoordData[hud+10]=0.25f;
										texCoordData[hud+11]=0.15625f;
										break;
									case 7:
										texCoordData[hud]=0.25f;
										texCoordData[hud+1]=0.15625f;
										texCoordData[hud+2]=0.25f;
										texCoordData[hud+3]=0.1875f;
										texCoordData[hud+4]=0.5f;
										texCoordData[hud+5]=0.15625f;
										texCoordData[hud+6]=0.25f;
										texCoordData[hud+7]=0.1875f;
										texCoordData[hud+8]=0.5f;
										texCoordData[hud+9]=0.1875f;
										texCoordData[hud+10]=0.5f;
										texCoordData[hud+11]=0.15625f;
										break;
									case 8:
										texCoordData[hud]=0.5f;
										texCoordData[hud+1]=0.15625f;
										texCoordData[hud+2]=0.5f;
										texCoordData[hud+3]=0.1875f;
										texCoordData[hud+4]=0.75f;
										texCoordData[hud+5]=0.15625f;
										texCoordData[hud+6]=0.5f;
										texCoordData[hud+7]=0.1875f;
										texCoordData[hud+8]=0.75f;
										texCoordData[hud+9]=0.1875f;
										texCoordData[hud+10]=0.75f;
										texCoordData[hud+11]=0.15625f;
										break;
									case 9:
										texCoordData[hud]=0.0f;
										texCoordData[hud+1]=0.1875f;
										texCoordData[hud+2]=0.0f;
										texCoordData[hud+3]=0.2186f;
										texCoordData[hud+4]=0.25f;
										texCoordData[hud+5]=0.1875f;
										texCoordData[hud+6]=0.0f;
										texCoordData[hud+7]=0.2186f;
										texCoordData[hud+8]=0.25f;
										texCoordData[hud+9]=0.2186f;
										texCoordData[hud+10]=0.25f;
										texCoordData[hud+11]=0.1875f;
										break;
									
									case 10:
										texCoordData[hud]=0.25f;
										texCoordData[hud+1]=0.1875f;
										texCoordData[hud+2]=0.25f;
										texCoordData[hud+3]=0.2186f;
										texCoordData[hud+4]=0.5f;
										texCoordData[hud+5]=0.1875f;
										texCoordData[hud+6]=0.25f;
										texCoordData[hud+7]=0.2186f;
										texCoordData[hud+8]=0.5f;
										texCoordData[hud+9]=0.2186f;
										texCoordData[hud+10]=0.5f;
										texCoordData[hud+11]=0.1875f;
										break;	
								}

								// Enlarges the HUD to a half size of 4 by 0.5. The shrink after
								// the spikes pulls it back by 0.08 and 0.01 per frame, reaching
								// about 0.88 by 0.11 after roughly 39 frames.
								hudSprite.halfWidth=4;
								hudSprite.halfHeight=0.5f;
								hudSprite.writeRotatedUvs(hudSprite.frame);
							}}

							// A landing needs the ball within 0.3 of the row in x and above it by
							// more than 0.38 plus cameraOffset. The first row that qualifies shows
							// its ticks if they are higher than any shown so far, stops the ramp,
							// pins the camera to the row minus scrollSpeed, and ends the search.
							if ((Math.abs(sam1.x - ball.x) < 0.3))
							{
								if (ball.y > sam1.y + (0.38) + cameraOffset) 
								{
									if((lastLevelShown)<sam1.ticks){
										drawThreeDigitNumber(sam1.ticks);
										lastLevelShown=sam1.ticks;
									}
									waitForLanding = true;
									scrollAccel = 0;

									// the ball landed: stop the scroll at this object
									cameraOffset = (sam1.y - ball.y)+ (0.38f)
									- (scrollSpeed);
									break;
								}
							} // collision
						} 
					}

					
				}else{
					// During a jump the camera follows the bob arc, and no landing is checked.
					cameraOffset=bobOffset;
				}
				
				l = scrollingObjects.size();
				for (int i = 0; i < l; i++) {
					final Sprite sam1 = (Sprite) scrollingObjects.elementAt(i);
					// Rows move sideways by half the tilt times alpha, and down by scrollSpeed
					// times alpha plus scrollY; speedLevel is passed on to move.
					sam1.move(amount / 2 * sam1.alpha, -scrollSpeed * sam1.alpha - scrollY, speedLevel);
					sam1.writeRotatedUvs(sam1.frame);
				}
				
				//floaters
				for (int i = 0; i < 9; i++) {
					// Floaters drift at half the row rates, a quarter of the tilt sideways and
					// half of scrollSpeed down, and spin by their scale.
					Sprite sam1 = (Sprite) floaters.elementAt(i);
					sam1.moveSideways(amount / 4 * sam1.alpha,
							-scrollSpeed * sam1.alpha / 2 - scrollY,
							speedLevel);
					sam1.writeRotatedUvs(sam1.frame);
					sam1.angle+=sam1.scale;
				}

				
				// Enemies descend by 0.9 of scrollSpeed plus scrollY. This is the same amount the
				// rows receive, since a row's alpha is 0.5 + 2 × 0.2 = 0.9.
				updateSprites(delta5,amount, -scrollSpeed * 0.9f - scrollY);
				enemyHit=false;	
				//spikes
				l = spikes.size();
				// Spikes get a quarter of the tilt and a positive vertical amount of scrollSpeed
				// times alpha plus scrollY, together with delta and speedLevel.
				for (int i = 0; i < l; i++) {
					final Sprite sam1 = (Sprite) spikes.elementAt(i);

					sam1.advance(amount / 4, (scrollSpeed * sam1.alpha) + scrollY,
							delta5,speedLevel);
					sam1.writeRotatedUvs(sam1.frame);
					
				}
				// Stops once another step would bring the half width to 0.8 or less.
				final float hudWidth = hudSprite.halfWidth - 0.08f;
				if(hudWidth>0.8f){
					hudSprite.halfWidth=hudWidth;
					hudSprite.halfHeight-=0.01f;
					hudSprite.writeRotatedUvs(hudSprite.frame);
				}
					
				// The ball moves by the camera offset chosen above, then writeTransform applies
				// the tilt.
				ball.advance(cameraOffset);
				ball.writeTransform(amount);

				// the ball fell below the screen
				if(ball.y<-3.3){
					// Below y = -3.3 the ball is past the bottom edge, since the visible band at z
					// = 0 runs from y -3 to 3. The coin and bonus UVs are restored, the score is
					// saved, and a BounceTask with 3 is posted to the main looper, off the GL
					// thread.
					coinSprite.copyUvs(coinSprite.uvOffset);
					bonusSprite.copyUvs(bonusSprite.uvOffset);
					
					gameState=9;
					activity.scheduleSecondaryFeedback();
					BounceActivity.lastScore=score;

					Handler h =new Handler(Looper.getMainLooper());
					h.post(new BounceTask(activity,3));
				}
				
				
				uploadVertexBuffers();
				break;
			}

			default:
				break;

		}//end of game-state based switch

		// Calculate the average time between the current and last frame in
		// order to determine movement animation.
		final long currentFrameTime = SystemClock.uptimeMillis();
		// The first frame after start or after loading has no previous time, so it uses frameTime
		// as its delta.
		if (lastFrameTime > 0) {
			frameDeltaMs = currentFrameTime - lastFrameTime;
		} else {
			frameDeltaMs = frameTime;
		}
		// Exponential average in milliseconds: a 30 ms spike on a 16.5 average moves it only to
		// 16.95.
		smoothedFrameTime = ((smoothedFrameTime * 29) + frameDeltaMs) / 30f;

		frameTime += ((smoothedFrameTime - frameTime) * 0.1f);
		// frameTime moves 10% toward the average and is then divided by 100, so it settles where f
		// = (f + 0.1(s - f)) / 100, that is f = s / 991, about 0.0167 for s = 16.5. The first
		// frame gives 16.5 / 100 = 0.165, and the second gives about 0.018.
		frameTime /= 100;
		lastFrameTime = currentFrameTime;
		
	}
		
	


	/**
	 * Runs on the GL thread when the surface is created and on every resize. It stores the size,
	 * sets the viewport and rebuilds the projection.
	 */
	@Override
	public final void onSurfaceChanged(final GL10 glUnused, final int width,
			final int height) {

		screenHeight=height;
		screenWidth=width;
		
		// Set the OpenGL viewport to the same size as the surface.
		GLES20.glViewport(0, 0, width, height);
		
		final float ratio = (float) width / height;

		// The frustum has a half-width of ratio and a half-height of 1 at near plane 1, with far
		// plane 10. With the eye 3 units from z = 0, the visible region there spans y -3 to 3 and
		// x ±3 × ratio, so a 1080 by 1920 portrait surface gives a ratio of 0.5625 and x ±1.6875.
		Matrix.frustumM(projectionMatrix, 0, -ratio, ratio, -1f, 1f, 1.0f,10f);

	}

	/**
	 * Runs on the GL thread whenever a new context is made, so every GL object is rebuilt here;
	 * objects from a previous context are no longer valid.
	 */
	@Override
	public final void onSurfaceCreated(final GL10 glUnused, final EGLConfig config) {
		
		// A new AssetLoader replaces any previous one. The two glGetIntegerv calls store the
		// maximum texture size and the number of texture image units in element 0 of its int
		// arrays.
		resourceManager=new AssetLoader(activity,23);
		final IntArrays intArrays = (IntArrays) resourceManager.intArrays;
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE,(int[]) intArrays.sizes,0);
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS,(int[]) intArrays.units,0);
		// load the loading texture so we have something to show
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[1024];
		((HashMap) resourceManager.textures).put("loading",
				new Texture(BitmapFactory.decodeResource(activity.getResources(), R.drawable.loading, options)));
		// rest of to set GLES20 cap-bits, textures we will load later
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		
		// Use culling to remove back faces.
		GLES20.glEnable(GLES20.GL_CULL_FACE);

		// Disable depth testing
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_TEXTURE_2D);
		GLES20.glDisable(GLES20.GL_DITHER);
		// GL_LIGHTING
		GLES20.glDisable(2896);

		

		// The camera sits at z = 3 looking toward -z with y up, and the sprites lie in the z = 0
		// plane, 3 units in front of it.
		final float eyeX = 0.0f;
		final float eyeY = 0.0f;
		final float eyeZ = 3.0f;

		// We are looking toward the distance
		final float lookX = 0.0f;
		final float lookY = 0.0f;
		final float lookZ = -2.0f;

		// Set our up vector. This is where our head would be pointing were we
		// holding the camera.
		final float upX = 0.0f;
		final float upY = 1.0f;
		final float upZ = 0.0f;

		// Set the view matrix. This matrix can be said to represent the camera
		// position.
		Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ,upX, upY, upZ);

		// this program object is replaced by the one linked below
		programId = GLES20.glCreateProgram();
		
		// The vertex shader passes the UV and colour through and transforms the position by
		// u_MVPMatrix.
		final String vertexShader = "uniform mat4 u_MVPMatrix;\t\t \n" // A constant representing the combined model/view/projection matrix.
				+ "attribute vec4 a_Position;\t\t \n" // Per-vertex position information we will pass in.
				+ "attribute vec2 a_TexCoordinate; \n"// Per-vertex texture coordinate information we will pass in.
				+ "attribute vec4 a_ColorValues;   \n" // Per-vertex color information we will pass in.
				+ "varying vec2 v_TexCoordinate;   \n" // This will be passed into the fragment shader.
				+ "varying vec4 v_ColorValues;     \n" // This will be passed into the fragment shader.
				+ "void main()                     \n" // The entry point for our vertex shader.
				+ "{                               \n"
				+ "\tv_TexCoordinate = a_TexCoordinate;      \n" // Pass through the texture coordinate.
				+ "\tv_ColorValues = a_ColorValues; \t\t\t\n" // now this holds our tint instead of color ;)
				+ "\tgl_Position = u_MVPMatrix * a_Position; \n" // gl_Position is a special variable used to store the final position.
				+ "} \n"
				;
		
		// The fragment colour is the texel, with alpha, red, green and blue scaled by
		// a_ColorValues components 0, 1, 2 and 3, in that order.
		final String fragmentShader = "precision lowp float;       \t\n" // Set the default precision to low.
				+ "uniform sampler2D u_Texture;   \n" // The input texture.
				+ "varying vec2 v_TexCoordinate;  \n" // Interpolated texture coordinate per fragment.
				+ "varying vec4 v_ColorValues;    \n" // now this holds our tint instead of color ;)
				+ "void main()                    \n" // The entry point for our fragment shader.
				+ "{                              \n"
				+ "   gl_FragColor = texture2D(u_Texture, v_TexCoordinate); \n"
				+ "   gl_FragColor.a *= v_ColorValues[0];\t\n"//transparency
				+ "\tgl_FragColor.g *= v_ColorValues[2];\t\n" //green
				+ "   gl_FragColor.b *= v_ColorValues[3];\t\n" //blue
				+ "   gl_FragColor.r *= v_ColorValues[1];\t"  //red
				+ "} \t\t\n";

		// Compile the shaders.
		final int vertexShaderHandle = BounceUtils.compileShader(vertexShader, GLES20.GL_VERTEX_SHADER);
		final int fragmentShaderHandle = BounceUtils.compileShader(fragmentShader, GLES20.GL_FRAGMENT_SHADER);

		// Binding these names to locations 0, 1 and 2 must happen before glLinkProgram for the
		// bindings to take effect.
		final String[] attribs = { "a_Position","a_TexCoordinate", "a_ColorValues" };

		// Create a program object and store the handle to it.
		int programHandle=0;
		
		programHandle = GLES20.glCreateProgram();

		// glCreateProgram returns 0 on failure, and a failed link logs the info log and deletes
		// the program, so both failure paths reach the exception below.
		if (programHandle != 0) {
			// Bind the vertex shader to the program object.
			GLES20.glAttachShader(programHandle, vertexShaderHandle);

			// Bind the fragment shader to the program object.
			GLES20.glAttachShader(programHandle, fragmentShaderHandle);

			// Bind attributes and locations
			for (int i = 0; i < 3; i++) {
				GLES20.glBindAttribLocation(programHandle, i, attribs[i]);
			}

			// Link the two shaders together into a program.
			GLES20.glLinkProgram(programHandle);

			// Get the link status.
			final int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS,linkStatus, 0);

			// If the link failed, delete the program.
			if (linkStatus[0] == 0) {
				Log.e("ShaderHelper", "Error compiling program: "+ GLES20.glGetProgramInfoLog(programHandle));
				GLES20.glDeleteProgram(programHandle);
				programHandle = 0;
			}
		}

		if (programHandle == 0) {
			throw new RuntimeException("Error creating program.");
		}

		programId = programHandle;
		// The program must be current before the attribute and uniform setup below, and before
		// drawScene calls glUniformMatrix4fv.
		GLES20.glUseProgram(programId);

		// Set program handles for textured quad drawing.
		mvpMatrixUniform = GLES20.glGetUniformLocation(programId,"u_MVPMatrix");
		GLES20.glGetUniformLocation(programId, "u_MVMatrix");
		positionAttrib = GLES20.glGetAttribLocation(programId, "a_Position");
		texCoordAttrib = GLES20.glGetAttribLocation(programId,"a_TexCoordinate");
		colorAttrib =GLES20.glGetAttribLocation(programId, "a_ColorValues");

		// Position and UV come from buffers every frame; a_ColorValues stays a disabled array, so
		// it reads the constant set on the next line.
		GLES20.glEnableVertexAttribArray(texCoordAttrib);
		GLES20.glEnableVertexAttribArray(positionAttrib);
		GLES20.glVertexAttrib4f(colorAttrib, 1f, 1f, 1f, 1f);
				
		// Sets gameState to 5 for onDrawFrame; which branch runs depends on
		// SpriteCategory.categoryOf.
		gameState = 5;
		
	}
}
