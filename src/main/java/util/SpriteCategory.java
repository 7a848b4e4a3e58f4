package util;

/**
 * Game states, sprite kinds and enemy kinds are numbered from 1; the switches read them from 0.
 */
public final class SpriteCategory {
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int categoryOf(int value) {
        return ordinal(value);
    }
}
