/*
 * Deletes once per run through the view's service, then reposts itself on the view's main handler
 * 50 ms later. It keeps running until it is removed from that handler.
 */
package unnamed;

/**
 * Repeats delete every 50 ms while that key is held.
 */
public final class RepeatTask implements Runnable {
    public final KeyboardView target;

    public RepeatTask(KeyboardView keyboardView) {
        this.target = keyboardView;
    }

    @Override
    public final void run() {
        target.service.deleteBackward();
        target.mainHandler.postDelayed(this, 50L);
    }
}
