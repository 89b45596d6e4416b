/*
 * Callback that CompatInsetsListener forwards to; its result is the insets passed on.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public interface InsetsListener {
    WindowInsets onApplyWindowInsets(View view, WindowInsets insets);
}
