/*
 * Builds a sprite by storing the given position, half-extents and kind in the inherited fields.
 * The kind is then mapped through SpriteCategory.ordinal to pick a texture: ordinal 0 reads
 * "loading", and the ordinals that pass the check below read "gameatlas".
 */
package app.bounce;

import util.SpriteCategory;

public final class AtlasSprite extends BaseSprite {
    public AtlasSprite(BounceRenderer renderer, int alpha, float x, float y, float halfWidth, float halfHeight) {
        this.x = x;
        this.y = y;
        this.halfHeight = halfHeight;
        this.halfWidth = halfWidth;
        this.kind = alpha;
        int elementIndex = SpriteCategory.ordinal(alpha);
        // texture lookups only; the result is not used
        if (elementIndex == 0) {
            elementIndex = renderer.resourceManager.getTexture("loading").ids[0];
            return;
        }
        // Only ordinals 1 to 5, 7 and 11 to 14 reach the gameatlas lookup; every other ordinal
        // returns early.
        if (elementIndex != 1 && elementIndex != 2 && elementIndex != 3 && elementIndex != 4 && elementIndex != 5 && elementIndex != 7) {
            switch (elementIndex) {
                case 11:
                case 12:
                case 13:
                case 14:
                    break;
                default:
                    return;
            }
        }
        elementIndex = renderer.resourceManager.getTexture("gameatlas").ids[0];
    }
}
