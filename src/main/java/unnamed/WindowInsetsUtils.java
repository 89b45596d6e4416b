/*
 * Routes window-inset listeners for a View through view tags. One tag holds an animation callback
 * that insets can be forwarded to, and another marks views whose framework listener must be left
 * alone.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.karanraina.shardakeyboard.R;

public abstract class WindowInsetsUtils {
    /**
     * Does nothing when no listener is stored under the animation-callback tag.
     */
    public static void dispatchToAnimationCallback(WindowInsets windowInsets, View view) {
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    public static void setOnApplyWindowInsetsListener(final View view, final InsetsListener listener) {
        CompatInsetsListener compatInsetsListener;
        if (listener != null) {
            compatInsetsListener = new CompatInsetsListener(view, listener);
        } else {
            compatInsetsListener = null;
        }
        // Below API level 30 the wrapper is also kept in a tag, even when it is null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            view.setTag(R.id.tag_on_apply_window_listener, compatInsetsListener);
        }
        // With the compat-dispatch tag set, the framework listener is left untouched.
        if (view.getTag(R.id.tag_compat_insets_dispatch) != null) {
            return;
        }
        if (compatInsetsListener != null) {
            view.setOnApplyWindowInsetsListener(compatInsetsListener);
        } else {
            // A null listener falls back to the animation-callback tag's listener. When that tag
            // is also empty, the framework listener is cleared.
            view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
        }
    }
}
