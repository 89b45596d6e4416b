/*
 * A FrameLayout that carries the window manager its caller adds it through, and the navigation
 * node that owns its dispatch tree. disposeComposition only removes child views; the window, the
 * view's tags and the node are left for the caller to tear down.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A composed view that its caller adds through windowManager, with the root of its navigation
 * tree.
 */
public class ComposeHostView extends FrameLayout {
    public final WindowManager windowManager;
    private final NavigationNode navigationEventDispatcher;

    public ComposeHostView(Context context, WindowManager windowManager, NavigationNode navigationEventDispatcher) {
        super(context);
        this.windowManager = windowManager;
        this.navigationEventDispatcher = navigationEventDispatcher;
    }

    /**
     * Drops the content.
     */
    public void disposeComposition() {
        removeAllViews();
    }

    public NavigationNode getNavigationEventDispatcher() {
        return navigationEventDispatcher;
    }
}
