package unnamed;

/**
 * Kind 1 repeats delete every 50 ms while that key is held.
 */
public final class RepeatTask implements Runnable {
    public final KeyboardView target;
    public final byte kind;

    public RepeatTask(KeyboardView keyboardView, byte b) {
        this.target = keyboardView;
        this.kind = b;
    }

    @Override
    public final void run() {
        target.service.deleteBackward();
        target.mainHandler.postDelayed(this, 50L);
    }
}
