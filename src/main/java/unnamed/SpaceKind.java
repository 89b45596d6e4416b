package unnamed;

/**
 * The delete key. It acts on press and repeats while held.
 */
public final class SpaceKind implements KeyAction {
    public static final SpaceKind INSTANCE = new SpaceKind();
}
