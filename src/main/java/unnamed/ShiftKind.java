package unnamed;

/**
 * The globe key, which moves to the next input method.
 */
public final class ShiftKind implements KeyAction {
    public static final ShiftKind INSTANCE = new ShiftKind();
}
