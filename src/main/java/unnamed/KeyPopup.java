/*
 * One popup window serves both the preview bubble and the long-press alternates. Callers set
 * items, choices, selectedIndex and cellWidth, then call show, which places the window and redraws
 * it. Drawing reads those fields on every pass, so a change takes effect at the next show or
 * invalidate.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.util.Collections;
import java.util.List;

/**
 * The preview bubble and the long-press alternates. items are drawn side by side in cells
 * cellWidth wide, the selectedIndex one in the pressed colour. choices are the texts that the
 * items commit. The window never takes the keyboard's touches.
 */
public final class KeyPopup {
    public final PopupWindow window;
    public final View contentView;
    public final float density;
    /**
     * Tells a long-press list from a preview; LongPressTask sets it.
     */
    public boolean selecting;
    public List<String> items;
    public List<String> choices;
    public int selectedIndex;
    public int cellWidth;
    public float originX;

    public KeyPopup(Context context, Typeface font, final int keyColor, final int pressedKeyColor, int textColor, final float density) {
        this.density = density;
        this.items = Collections.emptyList();
        this.choices = Collections.emptyList();
        // -1 matches no cell, so no cell is drawn as pressed.
        this.selectedIndex = -1;
        this.cellWidth = 1;
        final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(font);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.contentView = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                float height = getHeight();
                // Text is half the height, with its baseline at 68% of it; cell i spans from i to
                // i + 1 times cellWidth.
                textPaint.setTextSize(height * 0.5f);
                for (int i = 0; i < items.size(); i++) {
                    float left = i * cellWidth;
                    cellPaint.setColor(i == selectedIndex ? pressedKeyColor : keyColor);
                    canvas.drawRoundRect(left, 0, left + cellWidth, height, 6 * density, 6 * density, cellPaint);
                    canvas.drawText(items.get(i), left + cellWidth / 2.0f, height * 0.68f, textPaint);
                }
            }
        };
        this.window = new PopupWindow(contentView);
        // Not touchable, so a finger sliding over the popup still reaches the keyboard view.
        // Unclipped, so it may reach past the screen edge above the keys.
        window.setTouchable(false);
        window.setClippingEnabled(false);
    }

    /**
     * Shows the popup, or moves it when shown, at x, y relative to anchor.
     */
    public void show(View anchor, float x, float y, int width, int height) {
        // Cell i lies from originX + i·cellWidth in anchor coordinates; the test selects cell 1 at
        // originX + 1.5·cellWidth.
        this.originX = x;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Window coordinates are the anchor's offset plus x and y, with fractions dropped.
        int left = location[0] + (int) x;
        int top = location[1] + (int) y;
        if (window.isShowing()) {
            window.update(left, top, width, height);
        } else {
            window.setWidth(width);
            window.setHeight(height);
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, left, top);
        }
        contentView.invalidate();
    }
}
