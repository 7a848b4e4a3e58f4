package assets;

import android.content.Context;

import app.bounce.Texture;

import java.util.HashMap;

/**
 * Holds the textures by name for one GL context, and the GL limits read with it.
 */
public final class AssetLoader {
    public final Context context;
    public final HashMap<String, Texture> textures;
    public final IntArrays intArrays = new IntArrays();

    public AssetLoader(Context context, int capacity) {
        this.context = context;
        this.textures = new HashMap<>(capacity);
    }

    public final Texture getTexture(String name) {
        return textures.get(name);
    }
}
