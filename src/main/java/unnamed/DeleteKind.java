/*
 * Stateless marker, so one shared INSTANCE serves every layout that needs it.
 */
package unnamed;

/**
 * The delete key. It acts on press and repeats while held.
 */
public final class DeleteKind implements KeyAction {
    public static final DeleteKind INSTANCE = new DeleteKind();
}
