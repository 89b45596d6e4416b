/*
 * Checks that WindowInsetsUtils.setOnApplyWindowInsetsListener routes insets to a listener, and
 * how that listener shares dispatch with the animation callback the view keeps under a tag. Each
 * test starts from a fresh view whose tagged animation callback records "animation". The listener
 * records "listener" and returns the consumed insets. The heard list captures the order of calls,
 * so one assertion shows both which callbacks ran and in what sequence.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.karanraina.shardakeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsUtilsTest {
    private final List<String> heard = new ArrayList<>();
    private final WindowInsets insets = new WindowInsets.Builder().build();
    /**
     * The listener returns this fixed object, so assertSame can tell whether the dispatch result
     * came from the listener.
     */
    private final WindowInsets consumed = WindowInsets.CONSUMED;
    private View view;

    @Before
    public void createView() {
        view = new View(Robolectric.buildActivity(Activity.class).get());
        // The animation callback passes insets through unchanged and only records that it was
        // reached.
        view.setTag(R.id.tag_window_insets_animation_callback, (View.OnApplyWindowInsetsListener) (v, in) -> {
            heard.add("animation");
            return in;
        });
    }

    private final InsetsListener listener = (v, in) -> {
        heard.add("listener");
        return consumed;
    };

    @Test
    public void installedListenerHearsDispatchedInsets() {
        WindowInsetsUtils.setOnApplyWindowInsetsListener(view, listener);
        // Only "listener" is recorded, so an installed listener replaces the animation callback
        // during dispatch.
        assertSame(consumed, view.dispatchApplyWindowInsets(insets));
        assertEquals(List.of("listener"), heard);
    }

    @Test
    public void nullListenerBringsBackTheAnimationCallback() {
        WindowInsetsUtils.setOnApplyWindowInsetsListener(view, listener);
        WindowInsetsUtils.setOnApplyWindowInsetsListener(view, null);
        // Clearing with null restores the tagged animation callback as the one that hears
        // dispatch.
        view.dispatchApplyWindowInsets(insets);
        assertEquals(List.of("animation"), heard);
    }

    @Test
    public void compatDispatchTagLeavesTheViewsListener() {
        // With this tag set, the listener is not installed, and dispatch reaches neither callback.
        view.setTag(R.id.tag_compat_insets_dispatch, true);
        WindowInsetsUtils.setOnApplyWindowInsetsListener(view, listener);
        view.dispatchApplyWindowInsets(insets);
        assertEquals(List.of(), heard);
    }

    @Test
    public void below30TheWrapperIsKeptAndTheAnimationCallbackHearsToo() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        // At SDK 29 the wrapper stays stored under the listener tag; calling it runs the animation
        // callback first, then the listener.
        WindowInsetsUtils.setOnApplyWindowInsetsListener(view, listener);
        ((CompatInsetsListener) view.getTag(R.id.tag_on_apply_window_listener)).onApplyWindowInsets(view, insets);
        assertEquals(List.of("animation", "listener"), heard);
    }

    @Test
    public void dispatchToAnimationCallbackNeedsAKeptListener() {
        WindowInsetsUtils.dispatchToAnimationCallback(insets, view);
        // Once the tag is cleared, the second dispatch finds no callback, so only the first call
        // is recorded.
        view.setTag(R.id.tag_window_insets_animation_callback, null);
        WindowInsetsUtils.dispatchToAnimationCallback(insets, view);
        assertEquals(List.of("animation"), heard);
    }
}
