/*
 * Drives the keyboard through the host's start, tap, touch and key lookups, then checks the
 * field's text and the view's state. Timed behaviour, such as the long press and the delete
 * repeat, is checked by advancing the paused main looper with idleFor.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;

import com.android.internal.infra.AndroidFuture;
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardViewTest {
    /**
     * Named code points used across the tests; DELETE is the delete key's label from Layouts.
     */
    private static final String KA = "\ud804\udd91";
    private static final String KHA = "\ud804\udd92";
    private static final String AA = "\ud804\udd84";
    private static final String AA_SIGN = "\ud804\uddb3";
    private static final String ANUSVARA = "\ud804\udd81";
    private static final String DELETE = "\u232b";

    private final SharadaKeyboardExample host = new SharadaKeyboardExample();

    @Before
    public void start() {
        host.start();
    }

    private String text() {
        return host.field.getText().toString();
    }

    /**
     * Presses the labelled key's centre without lifting, for tests that hold a key.
     */
    private void down(String label) {
        RectF bounds = host.key(label).bounds;
        host.touch(MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
    }

    private void idleFor(long millis) {
        // Runs the main-looper tasks due within the time, such as the delayed long-press and
        // repeat posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void typesLettersAndVowelSignsAfterConsonants() {
        // With nothing before the cursor, the key types the vowel itself.
        host.tap(AA);
        host.tap(KA);
        // After a consonant, the same key shows its sign on a dotted circle.
        assertEquals("\u25cc" + AA_SIGN, host.keyboard.labelFor(host.key(AA).key));
        host.tap(AA);
        assertEquals(AA + KA + AA_SIGN, text());
        // After a sign the mode is off again, so the plain label returns.
        assertEquals(AA, host.keyboard.labelFor(host.key(AA).key));
    }

    @Test
    public void deleteActsOnPressAndRepeatsWhileHeld() {
        host.field.setText(KA + KHA + KA + KHA);
        // The cursor goes at the end, after eight UTF-16 units.
        host.field.setSelection(host.field.length());
        down(DELETE);
        // One deletion happens on press, before any delay.
        assertEquals(KA + KHA + KA, text());
        idleFor(400);
        // One repeat has fired within 400 ms, then one more every 50 ms.
        assertEquals(KA + KHA, text());
        idleFor(50);
        assertEquals(KA, text());
        RectF bounds = host.key(DELETE).bounds;
        host.touch(MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY());
        idleFor(500);
        // After release no further deletions happen.
        assertEquals(KA, text());
    }

    @Test
    public void deleteRemovesTheSelectionAndNeedsAConnection() {
        host.field.setText(KA + KHA);
        // The first two units are KA's surrogate pair, so the selection is exactly KA.
        host.field.setSelection(0, 2);
        host.tap(DELETE);
        assertEquals(KHA, text());
        // After input finishes, deleting changes nothing.
        host.service.onFinishInput();
        host.service.deleteBackward();
        assertEquals(KHA, text());
    }

    @Test
    public void spaceTypesASpace() {
        // The space bar's label from Layouts.
        host.tap("\u2423");
        assertEquals(" ", text());
    }

    @Test
    public void enterSendsTheEditorActionElseAnEnterKey() {
        host.tap("\u23ce");
        // A default multi-line field gets a newline.
        assertEquals("\n", text());
        List<Integer> actions = new ArrayList<>();
        host.field.setSingleLine();
        host.field.setImeOptions(EditorInfo.IME_ACTION_SEND);
        host.field.setOnEditorActionListener((v, action, event) -> actions.add(action));
        // Restarts input so that the service sees the new single-line options.
        host.startInput();
        host.tap("\u23ce");
        assertEquals(Arrays.asList(EditorInfo.IME_ACTION_SEND), actions);
    }

    @Test
    public void globeShowsOnlyWhenOfferedAndSwitches() throws Exception {
        float spaceWidth = host.key("\u2423").key.width;
        // Before the globe is offered, the space key is six tenths wide, one more than in Layouts.
        assertEquals(6.0f, spaceWidth, 0.0f);
        List<Object> switches = new ArrayList<>();
        Field privOps = InputMethodService.class.getDeclaredField("mPrivOps");
        privOps.setAccessible(true);
        ((InputMethodPrivilegedOperations) privOps.get(host.service)).set((IInputMethodPrivilegedOperations) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {IInputMethodPrivilegedOperations.class}, (proxy, method, args) -> {
                    // Records switchToNextInputMethod's first argument; every call's trailing
                    // future is completed with true so that the call returns.
                    if (method.getName().equals("switchToNextInputMethod")) {
                        switches.add(args[0]);
                    }
                    ((AndroidFuture) args[args.length - 1]).complete(true);
                    return null;
                }));
        host.startInput();
        // Once the globe is offered, it shows and space is back to five tenths.
        assertEquals(5.0f, host.key("\u2423").key.width, 0.0f);
        host.tap("\ud83c\udf10");
        // One switch, asked with false, and no text typed.
        assertEquals(Arrays.asList(false), switches);
        assertEquals("", text());
    }

    @Test
    public void toggleSwitchesLayouts() {
        // Shows the symbols, types a symbol, then uses the symbols toggle, labelled as
        // Layouts.symbols builds it, to return to the letters.
        host.tap("?123");
        host.tap("\ud804\uddd1");
        host.tap("\ud804\udd83\ud804\udd91");
        host.tap(KA);
        assertEquals("\ud804\uddd1" + KA, text());
    }

    @Test
    public void longPressOffersAlternatesChosenBySliding() {
        down("\u25cc" + ANUSVARA);
        // 350 ms is enough for the long press to post its popup.
        idleFor(350);
        KeyPopup popup = host.keyboard.popup;
        assertTrue(popup.selecting && popup.window.isShowing());
        // Anusvara's two alternates, each a mark on a dotted circle.
        assertEquals(Arrays.asList("\u25cc\ud804\udd82", "\u25cc\ud804\udd80"), popup.items);
        RectF bounds = host.key("\u25cc" + ANUSVARA).bounds;
        // An x of 1.5 cells from originX falls inside cell 1.
        host.touch(MotionEvent.ACTION_MOVE, popup.originX + popup.cellWidth * 1.5f, bounds.centerY());
        assertEquals(1, popup.selectedIndex);
        host.touch(MotionEvent.ACTION_UP, popup.originX + popup.cellWidth * 1.5f, bounds.centerY());
        // Releasing commits the selected alternate and hides the popup.
        assertFalse(popup.window.isShowing());
        host.tap(KA);
        down("\ud804\udd85");
        idleFor(350);
        // After KA the mode is on, so the long press offers the key's signAlternates; releasing at
        // 0, 0, away from the popup, still commits the one selected.
        host.touch(MotionEvent.ACTION_UP, 0, 0);
        // Anusvara's second alternate, then KA, then the chosen sign.
        assertEquals("\ud804\udd80" + KA + "\ud804\uddb5", text());
    }

    @Test
    public void previewBubbleShowsWhileALetterIsHeld() {
        down(KA);
        KeyPopup popup = host.keyboard.popup;
        // Pressing a letter shows a one-item preview of its label.
        assertTrue(popup.window.isShowing());
        assertEquals(Arrays.asList(KA), popup.items);
        host.touch(MotionEvent.ACTION_UP, 0, 0);
        assertFalse(popup.window.isShowing());
        down("\u2423");
        // The space bar gets no preview.
        assertFalse(popup.window.isShowing());
    }

    @Test
    public void feedbackPlaysOnTouchDownOnly() {
        // The audio service is swapped for one that records effect types instead of playing them.
        List<Integer> sounds = new ArrayList<>();
        ((ShadowContextImpl) Shadow.extract(host.service.getBaseContext())).setSystemService("audio", new AudioManager(host.service) {
            @Override
            public void playSoundEffect(int effectType, float volume) {
                sounds.add(effectType);
            }
        });
        down(KA);
        // By default a touch down gives haptic feedback and no sound.
        assertEquals(3, shadowOf(host.keyboard).lastHapticFeedbackPerformed());
        assertTrue(sounds.isEmpty());
        host.keyboard.setSoundEnabled(true);
        host.keyboard.setHapticsEnabled(false);
        down(KHA);
        RectF bounds = host.key(DELETE).bounds;
        host.touch(MotionEvent.ACTION_MOVE, bounds.centerX(), bounds.centerY());
        // Sliding onto delete and lifting there add no sound.
        host.touch(MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY());
        down(DELETE);
        down("\u2423");
        down("\u23ce");
        // One effect per touch down, for KHA, then delete, space and enter, each kind with its own
        // value.
        assertEquals(Arrays.asList(5, 7, 6, 8), sounds);
    }

    @Test
    public void secondFingerCommitsTheFirstKey() {
        RectF first = host.key(KA).bounds;
        RectF second = host.key(KHA).bounds;
        host.keyboard.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, first.centerX(), first.centerY()));
        // Pointer index 1 goes in the action's index bits; the second finger coming down commits
        // the first key at once.
        host.keyboard.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                first.centerX(), first.centerY(), second.centerX(), second.centerY()));
        assertEquals(KA, text());
        host.keyboard.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                first.centerX(), first.centerY(), second.centerX(), second.centerY()));
        // Lifting the second finger commits its key.
        assertEquals(KA + KHA, text());
    }

    private static MotionEvent event(int action, float... xy) {
        // xy holds one x, y pair per pointer, and pointer ids follow their index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // No meta or button state, precision 1, and device, edge flags, source and flags all 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void cancelCommitsNothing() {
        down(KA);
        host.touch(MotionEvent.ACTION_CANCEL, 0, 0);
        assertEquals("", text());
        // Cancel drops the pressed key without typing it.
        assertNull(host.keyboard.pressedKey);
    }

    @Test
    public void drawsEveryKeyWithItsLabel() {
        down(KA);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Records the colours of rounded rects and the label strings instead of drawing.
        host.keyboard.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                colors.add(paint.getColor());
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        // One rounded rect per laid-out key, with the held key drawn in the pressed colour.
        assertEquals(host.keyboard.keys.size(), colors.size());
        assertEquals(host.keyboard.pressedKeyColor, (int) colors.get(host.keyboard.keys.indexOf(host.keyboard.pressedKey)));
        assertTrue(labels.containsAll(Arrays.asList(KA, DELETE, "?123", "\u23ce")));
    }

    @Test
    public void heightTakesTheBottomInset() throws Exception {
        int height = host.keyboard.getHeight();
        // Robolectric's system bars are set through its package-private SystemUi.
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Method forDisplay = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
        Field buttons = systemUi.getDeclaredField("THREE_BUTTON_NAVIGATION");
        Method setBehavior = systemUi.getDeclaredMethod("setNavigationBarBehavior", buttons.getType());
        forDisplay.setAccessible(true);
        buttons.setAccessible(true);
        setBehavior.setAccessible(true);
        // Switches Robolectric to three-button navigation so that a bottom inset exists, then
        // restarts the host to apply it.
        setBehavior.invoke(forDisplay.invoke(null), buttons.get(null));
        host.start();
        int inset = host.keyboard.getRootWindowInsets().getInsets(WindowInsets.Type.navigationBars()).bottom;
        assertTrue(inset > 0);
        // The view grows by exactly the inset.
        assertEquals(height + inset, host.keyboard.getHeight());
    }
}
