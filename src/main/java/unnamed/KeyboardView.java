/*
 * Draws an on-screen keyboard for SharadaImeService and turns touches into text, editor actions
 * and layout changes. buildKeys turns the current Layout into a list of KeyHitBox rectangles sized
 * from the view width. onDraw paints that list, keyAt hit-tests it, and onMeasure takes its height
 * from the same layout's row count. onTouchEvent follows one active pointer and drives press and
 * release, which share pressedKey, the KeyPopup and two tasks posted on the main-thread Handler.
 * The setters redraw or rebuild when labels, outputs or geometry change, and a toggle key switches
 * symbols inside release.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.PopupWindow;

import com.karanraina.sharadakeyboard.ime.SharadaImeService;
import com.karanraina.shardakeyboard.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Only one key is pressed at a time. Most keys act on release. The delete key acts on press and
 * repeats while held. Keys are rebuilt whenever the width, the layout or the globe setting
 * changes.
 */
public final class KeyboardView extends View {
    /**
     * The key under the active finger, or null. It is drawn in the pressed colour and read by
     * release to decide what to commit.
     */
    public KeyHitBox pressedKey;
    public boolean vowelSigns;
    public boolean soundEnabled;
    public boolean symbols;
    public final SharadaImeService service;
    public boolean showGlobe;
    public String enterLabel;
    public boolean hapticsEnabled;
    public final float density;
    public final float keyGap;
    public final float topPadding;
    public final float bottomPadding;
    public final float cornerRadius;
    /**
     * KeyHitBox list in layout order, empty until the first buildKeys with a non-zero width. keyAt
     * returns the first match in this order.
     */
    public List keys;
    public final int keyColor;
    public final int specialKeyColor;
    public final int pressedKeyColor;
    public final int textColor;
    public final Paint keyPaint;
    public final Paint letterPaint;
    public final Paint labelPaint;
    public final Rect textBounds;
    /**
     * Pointer id of the finger that owns the press, or -1 when none. Moves and pointer-ups from
     * any other finger are ignored.
     */
    public int activePointerId;
    public final Handler mainHandler;
    public final KeyPopup popup;
    public final LongPressTask longPressTask;
    public final RepeatTask repeatTask;

    /**
     * Both parameters receive the service: one serves as the Context for the view and popup, and
     * the other is kept for input calls. Colours follow the night-mode bit of the configuration
     * and are fixed at construction.
     */
    public KeyboardView(SharadaImeService context, SharadaImeService sharadaImeService) {
        super(context);
        this.service = sharadaImeService;
        this.showGlobe = true;
        this.enterLabel = "\u23ce";
        this.hapticsEnabled = true;
        this.density = getResources().getDisplayMetrics().density;
        this.keyGap = 3.0f * density;
        this.topPadding = 6.0f * density;
        // Bottom padding and the corner radius both equal the top padding, 6 dp; keyGap is 3 dp.
        this.bottomPadding = topPadding;
        this.cornerRadius = bottomPadding;
        this.keys = EmptyList.INSTANCE;
        Typeface font = getResources().getFont(R.font.satisar);
        boolean z = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        int backgroundColor = z ? -14737373 : -1841688;
        this.keyColor = z ? -12828605 : -1;
        this.specialKeyColor = z ? -13947600 : -3814961;
        this.pressedKeyColor = z ? -10525848 : -5327942;
        this.textColor = z ? -1512723 : -14671580;
        // This one paint is recoloured for every key and for the alternates dot.
        this.keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setTypeface(font);
        paint2.setColor(this.textColor);
        paint2.setTextAlign(Paint.Align.CENTER);
        this.letterPaint = paint2;
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setTypeface(Typeface.DEFAULT);
        paint3.setColor(this.textColor);
        paint3.setTextAlign(Paint.Align.CENTER);
        this.labelPaint = paint3;
        this.textBounds = new Rect();
        this.activePointerId = -1;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.popup = new KeyPopup(context, font, keyColor, pressedKeyColor, textColor, density);
        this.longPressTask = new LongPressTask(this);
        this.repeatTask = new RepeatTask(this);
        setBackgroundColor(backgroundColor);
    }

    /**
     * Delete, Enter, globe and any layout toggle count as special. They get specialKeyColor when
     * idle and never show the preview popup.
     */
    public static boolean isSpecialKey(KeyItem keyItem) {
        KeyAction keyAction = keyItem.action;
        return Intrinsics.areEqual(keyAction, DeleteKind.INSTANCE) || Intrinsics.areEqual(keyAction, EnterKind.INSTANCE)
                || Intrinsics.areEqual(keyAction, GlobeKind.INSTANCE) || keyAction instanceof ToggleKind;
    }

    /**
     * Letter keys switch to their vowel-sign alternates while vowelSigns is on; other keys always
     * use their plain list. A non-empty result is what schedules the long press and draws the
     * corner dot.
     */
    public final List alternatesFor(KeyItem keyItem) {
        KeyAction keyAction = keyItem.action;
        return ((keyAction instanceof LetterKind) && this.vowelSigns) ? keyItem.signAlternates : keyItem.alternates;
    }

    /**
     * Row height is 52 dp, capped at 7.5% of the screen height. For example, at density 3 on a
     * 2000 px tall screen, 156 px against 150 px gives 150 px.
     */
    private final float getRowHeight() {
        return Math.min(52.0f * this.density, getResources().getDisplayMetrics().heightPixels * 0.075f);
    }

    /**
     * Each box is widened by keyGap on every side, matching the inset applied in buildKeys, so a
     * touch in the gap between keys still lands on one. Left and top edges are inclusive, right
     * and bottom exclusive. Where two widened boxes meet, the earlier key in the list wins, and a
     * touch outside every key gives null.
     */
    public final KeyHitBox keyAt(float f, float f2) {
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            KeyHitBox keyHitBox = (KeyHitBox) it.next();
            RectF rectF = keyHitBox.bounds;
            float gap = this.keyGap;
            if (f >= rectF.left - gap && f < rectF.right + gap && f2 >= rectF.top - gap && f2 < rectF.bottom + gap) {
                return keyHitBox;
            }
        }
        return null;
    }

    /**
     * Letter keys show either their base form or the display form of their vowel sign. Enter shows
     * enterLabel, and every other key uses its fixed label.
     */
    public final String labelFor(KeyItem keyItem) {
        KeyAction keyAction = keyItem.action;
        if (keyAction instanceof LetterKind) {
            if (!this.vowelSigns) {
                return ((LetterKind) keyAction).base;
            }
            return Transliterator.toDisplayLabel(((LetterKind) keyAction).vowelSign);
        } else if (Intrinsics.areEqual(keyAction, EnterKind.INSTANCE)) {
            return this.enterLabel;
        } else {
            return keyItem.label;
        }
    }

    /**
     * This is the text committed on release. Null means the key commits no text of its own (Enter,
     * the globe, toggles, the delete key).
     */
    public final String outputFor(KeyItem keyItem) {
        KeyAction keyAction = keyItem.action;
        if (keyAction instanceof TextKind) {
            return ((TextKind) keyAction).text;
        }
        // A letter key in vowel-sign mode commits the vowel sign itself, not the display form
        // drawn by labelFor.
        if (keyAction instanceof LetterKind) {
            if (this.vowelSigns) {
                return ((LetterKind) keyAction).vowelSign;
            }
            return ((LetterKind) keyAction).base;
        } else if (Intrinsics.areEqual(keyAction, SpaceChar.INSTANCE)) {
            return " ";
        } else {
            return null;
        }
    }

    /**
     * Moves the press to keyHitBox, or clears it when null. touchDown is true for a new finger and
     * false when a slide enters another key, so feedback plays only on touch-down. Pending tasks
     * and any popup are always cleared first, so a stale long press or repeat cannot fire on the
     * new key.
     */
    public final void press(KeyHitBox keyHitBox, boolean touchDown) {
        Handler handler = this.mainHandler;
        LongPressTask longPressTask = this.longPressTask;
        handler.removeCallbacks(longPressTask);
        RepeatTask repeatTask = this.repeatTask;
        handler.removeCallbacks(repeatTask);
        this.pressedKey = keyHitBox;
        KeyPopup keyPopup = this.popup;
        keyPopup.selecting = false;
        PopupWindow window = keyPopup.window;
        if (window.isShowing()) {
            window.dismiss();
        }
        invalidate();
        if (keyHitBox != null) {
            KeyItem keyItem = keyHitBox.key;
            KeyAction keyAction = keyItem.action;
            if (touchDown) {
                if (this.hapticsEnabled) {
                    performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                }
                if (this.soundEnabled) {
                    // A volume of -1 uses the default level.
                    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    // Delete, Enter and space get their own click sounds; every other key uses the
                    // standard one.
                    audioManager.playSoundEffect(Intrinsics.areEqual(keyAction, DeleteKind.INSTANCE) ? AudioManager.FX_KEYPRESS_DELETE : Intrinsics.areEqual(keyAction, EnterKind.INSTANCE) ? AudioManager.FX_KEYPRESS_RETURN : Intrinsics.areEqual(keyAction, SpaceChar.INSTANCE) ? AudioManager.FX_KEYPRESS_SPACEBAR : AudioManager.FX_KEYPRESS_STANDARD, -1.0f);
                }
            }
            // The delete key deletes at once and starts repeatTask after 400 ms. Returning here
            // skips the preview and the long-press scheduling.
            if (Intrinsics.areEqual(keyAction, DeleteKind.INSTANCE)) {
                this.service.deleteBackward();
                handler.postDelayed(repeatTask, 400L);
                return;
            }
            // The preview shows only the key's current label. It is 1.25 times the key width but
            // never narrower than 44 dp, 1.45 times the key height, and sits centred 4 dp above
            // the key. For example, a 100 px key at density 3 gets a 132 px wide preview.
            if (!isSpecialKey(keyItem) && !Intrinsics.areEqual(keyAction, SpaceChar.INSTANCE)) {
                String label = labelFor(keyItem);
                RectF rectF = keyHitBox.bounds;
                keyPopup.selecting = false;
                keyPopup.items = CollectionsKt.listOf(label);
                int width = (int) (rectF.width() * 1.25f);
                float f = keyPopup.density;
                int i = (int) (44.0f * f);
                if (width < i) {
                    width = i;
                }
                int i2 = (int) (rectF.height() * 1.45f);
                keyPopup.cellWidth = width;
                keyPopup.selectedIndex = -1;
                keyPopup.show(this, rectF.centerX() - (keyPopup.cellWidth / 2.0f), (rectF.top - i2) - (4.0f * f), width, i2);
            }
            // The long-press task is posted only for keys with alternates, 350 ms after touch-down
            // or after sliding onto the key.
            if (!alternatesFor(keyItem).isEmpty()) {
                handler.postDelayed(longPressTask, 350L);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getRootWindowInsets is null until the view is attached, so measuring again here lets
        // onMeasure add the system bar inset.
        requestLayout();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the posted tasks and the popup here keeps a long press or delete repeat from
        // running after the view leaves its window.
        Handler handler = this.mainHandler;
        handler.removeCallbacks(this.longPressTask);
        handler.removeCallbacks(this.repeatTask);
        KeyPopup keyPopup = this.popup;
        keyPopup.selecting = false;
        if (keyPopup.window.isShowing()) {
            keyPopup.window.dismiss();
        }
    }

    public final void buildKeys() {
        float width = getWidth();
        // With no width there is nothing to lay out, so keys stays as it was. onSizeChanged calls
        // back in once a size is assigned.
        if (width <= 0.0f) {
            requestLayout();
            return;
        }
        // Key widths are in tenths of the view width, so a row whose widths sum to 10 fills it
        // exactly.
        float f = width / 10.0f;
        ArrayList arrayList = new ArrayList<>();
        Layout layout = (Layout) Layouts.all.get(this.symbols ? 1 : 0);
        int i = 0;
        for (Object obj : layout.rows) {
            List list = (List) obj;
            // Without the globe key its width goes to the space key
            if (!this.showGlobe && !list.isEmpty()) {
                boolean hasGlobe = false;
                for (Object item : list) {
                    if (Intrinsics.areEqual(((KeyItem) item).action, GlobeKind.INSTANCE)) {
                        hasGlobe = true;
                        break;
                    }
                }
                if (hasGlobe) {
                    KeyItem globeKey = null;
                    for (Object item : list) {
                        if (Intrinsics.areEqual(((KeyItem) item).action, GlobeKind.INSTANCE)) {
                            globeKey = (KeyItem) item;
                            break;
                        }
                    }
                    if (globeKey == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    // The removed globe width is added to each space key in the row. A row with no
                    // space key just becomes narrower and is centred.
                    float f3 = globeKey.width;
                    ArrayList arrayList2 = new ArrayList<>();
                    for (Object next : list) {
                        if (!Intrinsics.areEqual(((KeyItem) next).action, GlobeKind.INSTANCE)) {
                            arrayList2.add(next);
                        }
                    }
                    ArrayList arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                    list = arrayList3;
                    int size = arrayList2.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        KeyItem keyItem2 = (KeyItem) arrayList2.get(i3);
                        if (Intrinsics.areEqual(keyItem2.action, SpaceChar.INSTANCE)) {
                            keyItem2 = KeyItem.copyWithWidth(keyItem2, keyItem2.width + f3);
                        }
                        arrayList3.add(keyItem2);
                    }
                }
            }
            double f4 = 0.0;
            for (Object item : list) {
                f4 += (double) ((KeyItem) item).width;
            }
            // Leftover width is split evenly on both sides to centre the row. For example, on 1080
            // px a unit is 108 px, and widths summing to 9 give a row of 972 px starting at 54 px.
            float f5 = (width - ((float) f4 * f)) / 2.0f;
            // Rows stack downward from topPadding, one row height each.
            float f6 = (i * getRowHeight()) + this.topPadding;
            for (Object item : list) {
                KeyItem keyItem3 = (KeyItem) item;
                float f7 = keyItem3.width * f;
                float f8 = this.keyGap;
                // Each rectangle is its slot inset by keyGap on all four sides, leaving twice
                // keyGap between neighbours.
                arrayList.add(new KeyHitBox(keyItem3, new RectF(f5 + f8, f6 + f8, (f5 + f7) - f8, (f6 + getRowHeight()) - f8)));
                f5 += f7;
            }
            i++;
        }
        this.keys = arrayList;
        // A layout toggle can change the row count, which onMeasure reads, so the height is
        // measured again.
        requestLayout();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        for (KeyHitBox keyHitBox : (List<KeyHitBox>) this.keys) {
            KeyItem keyItem = keyHitBox.key;
            RectF rectF = keyHitBox.bounds;
            int i;
            // The pressed colour overrides both the special and the normal colour.
            if (keyHitBox == this.pressedKey) {
                i = this.pressedKeyColor;
            } else {
                i = isSpecialKey(keyItem) ? this.specialKeyColor : this.keyColor;
            }
            Paint paint = this.keyPaint;
            paint.setColor(i);
            canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, paint);
            String label = labelFor(keyItem);
            KeyAction keyAction = keyItem.action;
            // An empty label draws nothing, not even the alternates dot.
            if (label.length() != 0) {
                Paint paint2;
                float baseSize;
                // Delete, Enter and globe labels use the default font at 20 sp. Every other key
                // uses the bundled font at 24 sp.
                if (Intrinsics.areEqual(keyAction, DeleteKind.INSTANCE) || Intrinsics.areEqual(keyAction, EnterKind.INSTANCE) || Intrinsics.areEqual(keyAction, GlobeKind.INSTANCE)) {
                    paint2 = this.labelPaint;
                    baseSize = 20.0f;
                } else {
                    paint2 = this.letterPaint;
                    baseSize = 24.0f;
                }
                float width = rectF.width() * 0.84f;
                float height = rectF.height() * 0.7f;
                // The sp size follows the user's font scale but is capped at 1.3 times the same
                // size in dp, so a large font setting can't grow labels beyond that.
                float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, baseSize, getResources().getDisplayMetrics());
                float f = baseSize * this.density * 1.3f;
                if (applyDimension > f) {
                    applyDimension = f;
                }
                paint2.setTextSize(applyDimension);
                Rect rect = this.textBounds;
                paint2.getTextBounds(label, 0, label.length(), rect);
                int width2 = rect.width();
                if (width2 < 1) {
                    width2 = 1;
                }
                // The text is shrunk, never grown, to fit 84% of the key width and 70% of its
                // height. A zero-width or zero-height bound counts as 1 px so nothing divides by
                // zero. For example, a 120 px label on a key allowing 84 px scales by 84/120 =
                // 0.7.
                float f2 = width / width2;
                int height2 = rect.height();
                float min = Math.min(1.0f, Math.min(f2, height / (height2 >= 1 ? height2 : 1)));
                if (min < 1.0f) {
                    paint2.setTextSize(paint2.getTextSize() * min);
                    paint2.getTextBounds(label, 0, label.length(), rect);
                }
                // Subtracting the bounds' exact centre puts the visual middle of the glyphs, not
                // the baseline, on the key's centre.
                canvas.drawText(label, rectF.centerX(), rectF.centerY() - rect.exactCenterY(), paint2);
                if (!alternatesFor(keyItem).isEmpty()) {
                    // The dot sits 5 dp in from the key's top-right corner with a 1.6 dp radius,
                    // drawn at alpha 110.
                    paint.setColor(this.textColor);
                    paint.setAlpha(110);
                    float inset = 5.0f * this.density;
                    canvas.drawCircle(rectF.right - inset, inset + rectF.top, this.density * 1.6f, paint);
                    paint.setAlpha(255);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Width is whatever the parent offers, and the height spec is ignored. Height is the row
        // count times row height, plus both paddings, plus the larger of the navigation-bar and
        // tappable-element bottom insets, which is 0 before attachment.
        int size = View.MeasureSpec.getSize(i);
        Layout layout = (Layout) Layouts.all.get(this.symbols ? 1 : 0);
        int i4 = (int) (layout.rows.size() * getRowHeight() + this.topPadding + this.bottomPadding);
        WindowInsets rootWindowInsets = getRootWindowInsets();
        int i3 = rootWindowInsets == null ? 0
                : Math.max(rootWindowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom,
                rootWindowInsets.getInsets(WindowInsets.Type.tappableElement()).bottom);
        setMeasuredDimension(size, i4 + i3);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        // Any size change rebuilds the keys, because their rectangles come from the width.
        buildKeys();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.activePointerId = motionEvent.getPointerId(0);
            press(keyAt(motionEvent.getX(), motionEvent.getY()), true);
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            release(true);
            this.activePointerId = -1;
        } else if (actionMasked != MotionEvent.ACTION_MOVE) {
            if (actionMasked == MotionEvent.ACTION_CANCEL) {
                release(false);
                this.activePointerId = -1;
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                int actionIndex = motionEvent.getActionIndex();
                // A second finger commits the first key before taking over, unless the popup is
                // choosing an alternate. In that case the old key is not committed, and press
                // discards the selection.
                if (!this.popup.selecting) {
                    release(true);
                }
                this.activePointerId = motionEvent.getPointerId(actionIndex);
                press(keyAt(motionEvent.getX(actionIndex), motionEvent.getY(actionIndex)), true);
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP && motionEvent.getPointerId(motionEvent.getActionIndex()) == this.activePointerId) {
                release(true);
                this.activePointerId = -1;
            }
        } else {
            // findPointerIndex gives a negative index when the active pointer is not in this
            // event, including when activePointerId is -1, and then the move is ignored.
            int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (findPointerIndex >= 0) {
                float x = motionEvent.getX(findPointerIndex);
                float y = motionEvent.getY(findPointerIndex);
                KeyPopup keyPopup = this.popup;
                if (keyPopup.selecting) {
                    // In selection mode the finger's horizontal offset from the popup's origin
                    // picks a cell, clamped to the item range. For example, originX 100, cellWidth
                    // 120 and x 350 give 2, while x 50 gives 0. The popup is redrawn only when the
                    // index changes.
                    int r = RangesKt.coerceIn((int) ((x - keyPopup.originX) / keyPopup.cellWidth), 0, keyPopup.items.size() - 1);
                    if (r != keyPopup.selectedIndex) {
                        keyPopup.selectedIndex = r;
                        keyPopup.contentView.invalidate();
                    }
                } else {
                    KeyHitBox hitBox = keyAt(x, y);
                    KeyHitBox keyHitBox = this.pressedKey;
                    KeyAction keyAction = keyHitBox != null ? keyHitBox.key.action : null;
                    // Sliding onto another key moves the press with no feedback. While the
                    // delete key is held, the press stays on it so deletion keeps repeating.
                    if (hitBox != keyHitBox && !Intrinsics.areEqual(keyAction, DeleteKind.INSTANCE)) {
                        press(hitBox, false);
                    }
                }
            }
        }
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Ends the current press, and commits only when commit is true. The chosen popup item is read
     * before the popup is reset, and when present it replaces the key's own output.
     */
    public final void release(boolean commit) {
        Handler handler = this.mainHandler;
        handler.removeCallbacks(this.longPressTask);
        handler.removeCallbacks(this.repeatTask);
        KeyHitBox keyHitBox = this.pressedKey;
        Integer editorAction = null;
        this.pressedKey = null;
        KeyPopup keyPopup = this.popup;
        String str = null;
        // A choice is taken only in selection mode and only when the index falls inside choices.
        // An index of -1 or out of range means the key's own output is used.
        if (keyPopup.selecting) {
            List list = keyPopup.choices;
            int i = keyPopup.selectedIndex;
            if (i >= 0 && i < list.size()) {
                str = (String) list.get(i);
            }
        }
        keyPopup.selecting = false;
        if (keyPopup.window.isShowing()) {
            keyPopup.window.dismiss();
        }
        invalidate();
        // A cancel or an empty press still clears the tasks and the popup above but commits
        // nothing.
        if (commit && keyHitBox != null) {
            KeyItem keyItem = keyHitBox.key;
            SharadaImeService sharadaImeService = this.service;
            if (str == null) {
                KeyAction keyAction = keyItem.action;
                // The delete key already acted on press.
                if (Intrinsics.areEqual(keyAction, DeleteKind.INSTANCE)) {
                    return;
                }
                if (Intrinsics.areEqual(keyAction, EnterKind.INSTANCE)) {
                    InputConnection currentInputConnection = sharadaImeService.getCurrentInputConnection();
                    // With no input connection, Enter does nothing.
                    if (currentInputConnection != null) {
                        EditorInfo currentInputEditorInfo = sharadaImeService.getCurrentInputEditorInfo();
                        if (currentInputEditorInfo != null) {
                            int imeOptions = currentInputEditorInfo.imeOptions;
                            // Enter performs the field's editor action when the field allows one
                            // and it is Go, Search, Send, Next, Done or Previous. Otherwise,
                            // including when EditorInfo is missing, a plain Enter key down/up is
                            // sent.
                            if ((imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
                                int action = imeOptions & EditorInfo.IME_MASK_ACTION;
                                switch (action) {
                                    case EditorInfo.IME_ACTION_GO:
                                    case EditorInfo.IME_ACTION_SEARCH:
                                    case EditorInfo.IME_ACTION_SEND:
                                    case EditorInfo.IME_ACTION_NEXT:
                                    case EditorInfo.IME_ACTION_DONE:
                                    case EditorInfo.IME_ACTION_PREVIOUS:
                                        editorAction = action;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        if (editorAction != null) {
                            currentInputConnection.performEditorAction(editorAction);
                            return;
                        }
                        sharadaImeService.sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                    }
                    return;
                } else if (Intrinsics.areEqual(keyAction, GlobeKind.INSTANCE)) {
                    // The globe key moves to the next input method.
                    ImeSwitcher.switchToNext(sharadaImeService);
                    return;
                } else if (!(keyAction instanceof ToggleKind)) {
                    String output = outputFor(keyItem);
                    if (output != null) {
                        InputConnection currentInputConnection = sharadaImeService.getCurrentInputConnection();
                        if (currentInputConnection != null) {
                            // A new cursor position of 1 places the cursor right after the
                            // committed text; the service is notified afterwards.
                            currentInputConnection.commitText(output, 1);
                            sharadaImeService.onTextCommitted();
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    // A toggle carries its target layout, and choosing the layout already shown
                    // does nothing.
                    boolean z2 = ((ToggleKind) keyAction).symbols;
                    if (this.symbols != z2) {
                        this.symbols = z2;
                        buildKeys();
                    }
                    return;
                }
            }
            // A chosen alternate is committed the same way as a key's own output, whatever the
            // key's kind.
            InputConnection currentInputConnection2 = sharadaImeService.getCurrentInputConnection();
            if (currentInputConnection2 != null) {
                currentInputConnection2.commitText(str, 1);
                sharadaImeService.onTextCommitted();
            }
        }
    }

    public final String getEnterLabel() {
        return this.enterLabel;
    }

    public final boolean getHapticsEnabled() {
        return this.hapticsEnabled;
    }

    public final boolean getShowGlobe() {
        return this.showGlobe;
    }

    public final boolean getSoundEnabled() {
        return this.soundEnabled;
    }

    public final boolean getVowelSigns() {
        return this.vowelSigns;
    }

    /**
     * Only a changed label triggers a redraw. Key geometry does not depend on labels, so no
     * rebuild is needed.
     */
    public final void setEnterLabel(String str) {
        if (!Intrinsics.areEqual(this.enterLabel, str)) {
            this.enterLabel = str;
            invalidate();
        }
    }

    /**
     * Sound and haptics are read at the next touch-down, so no redraw is needed.
     */
    public final void setHapticsEnabled(boolean z) {
        this.hapticsEnabled = z;
    }

    /**
     * Showing or hiding the globe changes key widths, so the keys are rebuilt.
     */
    public final void setShowGlobe(boolean z) {
        if (this.showGlobe != z) {
            this.showGlobe = z;
            buildKeys();
        }
    }

    public final void setSoundEnabled(boolean z) {
        this.soundEnabled = z;
    }

    /**
     * Vowel-sign mode changes labels, outputs and the alternates dots but not geometry, so a
     * redraw is enough.
     */
    public final void setVowelSigns(boolean z) {
        if (this.vowelSigns != z) {
            this.vowelSigns = z;
            invalidate();
        }
    }
}
