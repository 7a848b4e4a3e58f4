package app.bounce;

import java.util.Arrays;

/**
 * One quad on screen: its 18 floats start at frame in BounceRenderer.vertexData and its 12 texture
 * coordinates at uvOffset in texCoordData.
 */
public class Sprite extends BaseSprite {
    // Corners in loadLevel's vertex order: top-left, bottom-left, top-right, bottom-left,
    // bottom-right, top-right.
    private static final float[] CORNER_X = {-1, -1, 1, -1, 1, 1};
    private static final float[] CORNER_Y = {1, -1, 1, -1, -1, 1};

    public int frame;
    public int uvOffset;
    /** A speed factor for the movers and updateSprites. */
    public float alpha;
    /** In radians. */
    public float angle;
    public float scale;
    /** The menu button: 1 scores, 2 sound, 3 music, 4 ball, 5 chat. */
    public int shape;
    public int phase;
    /** The level whose look the sprite shows. */
    public int level;
    public int score;
    public boolean flipped;
    public boolean hidden;
    public float velocityX;
    public float velocityY;
    /** The sprite's own atlas rectangle, written back by copyUvs. */
    public float[] uvs = new float[12];

    public Sprite(float x, float y, float halfWidth, float halfHeight, int frame, int uvOffset, int kind) {
        this(x, y, halfWidth, halfHeight, frame, uvOffset, 0, kind);
    }

    public Sprite(float x, float y, float halfWidth, float halfHeight, int frame, int uvOffset, int shape, int kind) {
        this.x = x;
        this.y = y;
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
        this.frame = frame;
        this.uvOffset = uvOffset;
        this.shape = shape;
        this.kind = kind;
    }

    /** Hides the quad at uvOffset: all its corners sample the same unused texel. */
    public static void writeBlankUvs(int uvOffset) {
        Arrays.fill(BounceRenderer.texCoordData, uvOffset, uvOffset + 12, 0.999f);
    }

    /** Writes uvs back to the slot at uvOffset. */
    public final void copyUvs(int uvOffset) {
        System.arraycopy(uvs, 0, BounceRenderer.texCoordData, uvOffset, 12);
    }

    /** Writes the quad at (x, y), turned by angle, to the 18 floats at frame in vertexData. */
    public final void writeRotatedUvs(int frame) {
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        final float[] v = BounceRenderer.vertexData;
        for (int i = 0; i < 6; i++) {
            final float px = CORNER_X[i] * halfWidth;
            final float py = CORNER_Y[i] * halfHeight;
            v[frame + i * 3] = px * cos - py * sin + x;
            v[frame + i * 3 + 1] = px * sin + py * cos + y;
            v[frame + i * 3 + 2] = 0.0f;
        }
    }

    /**
     * The menu button's look: sound and music on or off, the ball skin chosen by deathCount (three
     * atlas rows of 16), the scores and chat buttons their own uvs.
     */
    public final void writeShapeUvs(BounceRenderer renderer) {
        float u;
        float v = 0.546875f;
        switch (shape) {
            case 2:
                u = renderer.soundOn ? 0.0625f : 0.1875f;
                break;
            case 3:
                u = renderer.sfxEnabled ? 0.125f : 0.25f;
                break;
            case 4:
                u = (renderer.deathCount % 16) * 0.0625f;
                v = 0.609375f + (renderer.deathCount / 16) * 0.0625f;
                break;
            default:
                copyUvs(uvOffset);
                return;
        }
        writeRect(uvOffset, u, v, u + 0.0625f, v + 0.0625f);
    }

    /** A background tile's look, the atlas tile that loadLevel gives it. */
    public final void writeStageUvs(int uvOffset, int level) {
        writeRect(uvOffset, 0.0f, 0.219f, 0.08188f, 0.30057f);
    }

    /** A row platform's look: one of loadLevel's four tiles, plain or mirrored. */
    public final void writeTileUvs(int level) {
        final int q = (int) (Math.random() * 8);
        final float u = (q / 2) * 0.03125f;
        if (q % 2 == 0) {
            writeRect(uvOffset, u, 0.0f, u + 0.03125f, 0.03125f);
        } else {
            writeRect(uvOffset, u + 0.03125f, 0.0f, u, 0.03125f);
        }
    }

    /** A floater's look: one of loadLevel's three tiles. */
    public final void writeLevelUvs(int level) {
        final float u = (int) (Math.random() * 3) * 0.03125f;
        writeRect(uvOffset, u, 0.03125f, u + 0.03125f, 0.0623f);
    }

    /**
     * Row objects: 9 to a row 0.5 apart, 5 rows 1.625 apart. One that falls below -4 comes back on
     * top, 5 rows on, as a platform or, more often at higher levels, a gap.
     */
    public final void move(float dx, float dy, int level) {
        x = wrap(x - dx, -2.25f, 4.5f);
        y += dy;
        if (y < -4.0f) {
            y += 5 * 1.625f;
            ticks += 5;
            flipped = BounceUtils.randomRange(0.0f, 20.0f) >= level;
            if (flipped) {
                writeTileUvs(level);
            } else {
                writeBlankUvs(uvOffset);
            }
        }
    }

    /** Floaters: a 3 by 3 grid, 2 apart sideways and 2.5 apart vertically. */
    public final void moveSideways(float dx, float dy, int level) {
        x = wrap(x - dx, -3.0f, 6.0f);
        y += dy;
        if (y < -5.25f) {
            y += 3 * 2.5f;
            writeLevelUvs(level);
        }
    }

    /**
     * Background tiles: 4 columns and 6 rows 1.5 apart. Both amounts are subtracted, so the
     * positive scroll the play state hands over moves them down with the rest.
     */
    public final void advance(float dx, float dy, float delta, int level) {
        x = wrap(x - dx, -3.0f, 6.0f);
        y -= dy;
        if (y < -3.75f) {
            y += 6 * 1.5f;
            writeStageUvs(uvOffset, level);
        }
    }

    private static float wrap(float value, float low, float span) {
        if (value < low) {
            return value + span;
        }
        return value >= low + span ? value - span : value;
    }

    // In loadLevel's order: (u0,v0), (u0,v1), (u1,v0), (u0,v1), (u1,v1), (u1,v0).
    private static void writeRect(int uvOffset, float u0, float v0, float u1, float v1) {
        final float[] t = BounceRenderer.texCoordData;
        t[uvOffset] = u0;
        t[uvOffset + 1] = v0;
        t[uvOffset + 2] = u0;
        t[uvOffset + 3] = v1;
        t[uvOffset + 4] = u1;
        t[uvOffset + 5] = v0;
        t[uvOffset + 6] = u0;
        t[uvOffset + 7] = v1;
        t[uvOffset + 8] = u1;
        t[uvOffset + 9] = v1;
        t[uvOffset + 10] = u1;
        t[uvOffset + 11] = v0;
    }
}
