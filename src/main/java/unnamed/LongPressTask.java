/*
 * Runs, when posted, after a key has been held. It reads the view's pressed key and its
 * alternates, fills the shared popup and shows it.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The long press: the pressed key's alternates open in the popup, the first one
 * selected, above the key and inside the view.
 */
public final class LongPressTask implements Runnable {
    public final KeyboardView target;

    public LongPressTask(KeyboardView keyboardView) {
        this.target = keyboardView;
    }

    @Override
    public final void run() {
        KeyHitBox keyHitBox = target.pressedKey;
        // No key is pressed any more, so there is nothing to offer.
        if (keyHitBox == null) {
            return;
        }
        List<String> alternates = target.alternatesFor(keyHitBox.key);
        List<String> labels = new ArrayList<>();
        for (String alternate : alternates) {
            labels.add(Transliterator.toDisplayLabel(alternate));
        }
        KeyPopup keyPopup = target.popup;
        keyPopup.selecting = true;
        keyPopup.items = labels;
        keyPopup.choices = alternates;
        keyPopup.selectedIndex = 0;
        RectF rectF = keyHitBox.bounds;
        // Cells are at least the key's width and at least 44 dp; for example, a 60 px key at
        // density 2 gets 88 px cells.
        keyPopup.cellWidth = Math.max((int) rectF.width(), (int) (44.0f * keyPopup.density));
        int width = keyPopup.cellWidth * labels.size();
        int height = (int) (rectF.height() * 1.45f);
        // Clamped into the view: with a 1000 px view, a key at 900 and a 200 px popup, x becomes
        // 800. A popup wider than the view starts at 0.
        float x = Math.max(0.0f, Math.min(rectF.left, target.getWidth() - width));
        keyPopup.show(target, x, rectF.top - height - 4.0f * keyPopup.density, width, height);
    }
}
