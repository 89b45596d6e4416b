/*
 * Drives the Sharada input method inside a Robolectric test the way a device host would, then
 * types on it by touch. start builds an activity holding a text field with the service's input
 * view placed beneath it, focuses the field and calls startInput. That binds the service to the
 * field's input connection. Each tap looks up a key's hit box by label, sends a down and an up at
 * its centre, and then drains the main looper so posted work reaches the field before the next
 * key.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.karanraina.sharadakeyboard.ime.SharadaImeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the host's part that Android plays on a device: starts the input method on a text field,
 * shows its keyboard under the field (the input method's own window can't open here), taps the
 * keys labelled in -Dkeys, comma separated, and prints the field's text.
 * mvn -B test -Dtest=SharadaKeyboardExample -Dkeys=𑆑,𑆄
 */
@RunWith(RobolectricTestRunner.class)
public class SharadaKeyboardExample {
    /**
     * Fields are set by start and stay null until it runs; every other method here assumes start
     * has already been called.
     */
    public Activity activity;
    public EditText field;
    public SharadaImeService service;
    public KeyboardView keyboard;

    @Test
    public void typeKeys() {
        start();
        // With no -Dkeys the default empty string splits to a single empty label, which is
        // skipped, so only an empty text is printed.
        for (String label : System.getProperty("keys", "").split(",")) {
            if (!label.isEmpty()) {
                tap(label);
            }
        }
        System.out.println("Typed: " + field.getText());
    }

    public void start() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        field = new EditText(activity);
        service = Robolectric.setupService(SharadaImeService.class);
        // The input view is cast to KeyboardView because key lookup needs its keys list and
        // labelFor.
        keyboard = (KeyboardView) service.onCreateInputView();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(field);
        column.addView(keyboard);
        activity.setContentView(column);
        // The field needs focus and the window needs focus before the input connection is created,
        // or typed text may not reach it.
        field.requestFocus();
        controller.windowFocusChanged(true);
        startInput();
    }

    /**
     * Binds the service to the field as it now stands.
     */
    public void startInput() {
        // The EditorInfo starts empty and is filled in by onCreateInputConnection before the
        // service reads it.
        EditorInfo editorInfo = new EditorInfo();
        service.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        service.onStartInputView(editorInfo, false);
        // Draining the main looper runs anything the service posted while starting, so the
        // keyboard is ready before the first tap.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The key shown with label, or whose own label it is.
     */
    public KeyHitBox key(String label) {
        // The first match in list order wins, so a label shared by two keys always resolves to the
        // earlier one.
        for (Object item : keyboard.keys) {
            KeyHitBox keyHitBox = (KeyHitBox) item;
            if (label.equals(keyboard.labelFor(keyHitBox.key)) || label.equals(keyHitBox.key.label)) {
                return keyHitBox;
            }
        }
        throw new IllegalArgumentException("No key " + label);
    }

    public void tap(String label) {
        RectF bounds = key(label).bounds;
        // Down and up both land at the centre of the hit box, so the gesture is a plain tap with
        // no movement.
        touch(MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
        touch(MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY());
        shadowOf(getMainLooper()).idle();
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state is 0, so no modifier keys
        // are held.
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
