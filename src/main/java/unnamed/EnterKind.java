/*
 * Stateless marker; Layouts puts its single INSTANCE in every bottom row.
 */
package unnamed;

/**
 * The enter key: the editor's action where one is set, else an Enter key event.
 */
public final class EnterKind implements KeyAction {
    public static final EnterKind INSTANCE = new EnterKind();
}
