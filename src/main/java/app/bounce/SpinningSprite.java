/*
 * A sprite that falls and spins. advance moves it only vertically, with floors on both
 * coordinates. writeTransform turns it and writes its rotated corners as two triangles into the
 * shared BounceRenderer.vertexData, starting at the offset held in frame.
 */
package app.bounce;

public final class SpinningSprite extends Sprite {
    public SpinningSprite(float x, float y, float halfWidth, float halfHeight, int alpha, int frame) {
        super(x, y, halfWidth, halfHeight, alpha, frame, 0);
    }

    public SpinningSprite(float x, float y, float halfWidth, float halfHeight, int alpha, int frame, int flags) {
        super(x, y, halfWidth, halfHeight, alpha, frame, 4, flags);

    }
    public void advance(double delta) {
        double agg = x + 0.0;
        // Adding 0 leaves x unchanged and only applies the -1.5 floor. y moves by delta and is
        // floored at -3.5, so y -3.4 with delta -0.2 gives -3.5.
        x = agg > -1.5 ? (float) agg : -1.5F;
        agg = y + delta;
        y = agg > -3.5 ? (float) agg : -3.5F;
    }
    public void writeTransform(float multiplier) {
        // Each call lowers the angle by twice the multiplier, in radians, so a multiplier of 0.5
        // turns the sprite by -1 radian.
        angle = -multiplier * 2.0F + angle;
        float f = (float)Math.cos(angle);
        float f2 = (float)Math.sin(angle);
        float[] fArr = BounceRenderer.vertexData;
        float f3 = x;
        float f4 = halfWidth;
        float f5 = halfHeight;
        // Writes 18 floats, six vertices of x, y and z with z fixed at 0. The two triangles are
        // top-left, bottom-left, top-right and then bottom-left, bottom-right, top-right.
        // vertexData must therefore hold at least frame + 18 entries.
        fArr[frame + 0] = -f4 * f + f3 - f5 * f2;
        fArr[frame + 1] = f5 * f + (-f4 * f2 + y);
        fArr[frame + 2] = 0.0f;
        fArr[frame + 3] = f5 * f2 + (-f4 * f + f3);
        fArr[frame + 4] = -f4 * f2 + y - f5 * f;
        fArr[frame + 5] = 0.0f;
        fArr[frame + 6] = f4 * f + f3 - f5 * f2;
        fArr[frame + 7] = f5 * f + (f4 * f2 + y);
        fArr[frame + 8] = 0.0f;
        fArr[frame + 9] = f5 * f2 + (-f4 * f + f3);
        fArr[frame + 10] = -f4 * f2 + y - f5 * f;
        fArr[frame + 11] = 0.0f;
        fArr[frame + 12] = f5 * f2 + (f4 * f + f3);
        fArr[frame + 13] = f4 * f2 + y - f5 * f;
        fArr[frame + 14] = 0.0f;
        fArr[frame + 15] = f4 * f + f3 - f5 * f2;
        fArr[frame + 16] = f5 * f + (f4 * f2 + y);
        fArr[frame + 17] = 0.0f;
    }

}
