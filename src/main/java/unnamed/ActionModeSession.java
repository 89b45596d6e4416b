/*
 * Pairs an action mode with the back callback registered for it, so both can be torn down
 * together.
 */
package unnamed;

import android.view.ActionMode;

public final class ActionModeSession {
    public final BackCallbackHolder backCallback;
    public ActionMode actionMode;

    public ActionModeSession(ActionMode actionMode, BackCallbackHolder backCallback) {
        this.actionMode = actionMode;
        this.backCallback = backCallback;
    }
}
