/*
 * A sprite that collects AtlasSprite children in a growable list, and itemCount reports how many
 * were added.
 */
package app.bounce;

import java.util.Vector;

public final class ItemList extends BaseSprite {
    public final Vector items = new Vector<>();

    public final void addItem(AtlasSprite atlasSprite) {
        items.add(atlasSprite);
    }

    public final int itemCount() {
        return items.size();
    }
}
