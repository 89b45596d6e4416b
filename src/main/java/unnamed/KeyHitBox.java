/*
 * bounds are in the keyboard view's coordinates; the tests touch their centre to hit the key.
 */
package unnamed;

import android.graphics.RectF;

/**
 * A key as laid out, with its drawn rect.
 */
public final class KeyHitBox {
    public final KeyItem key;
    public final RectF bounds;

    public KeyHitBox(KeyItem key, RectF bounds) {
        this.key = key;
        this.bounds = bounds;
    }
}
