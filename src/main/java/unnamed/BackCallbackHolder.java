/*
 * Keeps a back callback registered with its dispatcher from construction until remove(), at
 * default priority.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registers callback with dispatcher until remove(). cancellable is the pending work, if any.
 */
public final class BackCallbackHolder {
    public final OnBackInvokedDispatcher dispatcher;
    public final OnBackInvokedCallback callback;
    public Cancellable cancellable;

    public BackCallbackHolder(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    /**
     * Only unregisters; cancellable is left as it is and is not run here.
     */
    public void remove() {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
