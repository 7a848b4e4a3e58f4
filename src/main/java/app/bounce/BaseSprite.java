package app.bounce;

/**
 * Position, half size, kind and row number, shared by the level items of createLevelObjects and
 * the sprites that loadLevel makes from them.
 */
public class BaseSprite {
    public float x;
    public float y;
    public float halfWidth;
    public float halfHeight;
    public int kind;
    public int ticks;
}
