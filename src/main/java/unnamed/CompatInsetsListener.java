/*
 * Installs a caller's InsetsListener as a view's insets listener and returns whatever that
 * listener returns.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Hands the insets to the caller's listener. Below API 30 the view's one listener slot also
 * serves the animation callback, so the insets are passed on to it as well.
 */
public final class CompatInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsListener listener;

    public CompatInsetsListener(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Comes first, and only below API 30; it gets the view given at construction, which
            // need not be v.
            WindowInsetsUtils.dispatchToAnimationCallback(insets, view);
        }
        return listener.onApplyWindowInsets(v, insets);
    }
}
