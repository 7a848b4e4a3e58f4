package assets;

/**
 * GL limits read in onSurfaceCreated: the largest texture size and the number of texture units.
 */
public final class IntArrays {
    public final int[] sizes = new int[1];
    public final int[] units = new int[1];
}
