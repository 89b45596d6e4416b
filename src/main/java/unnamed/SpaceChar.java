/*
 * Stateless marker; Layouts gives its INSTANCE five tenths of the row.
 */
package unnamed;

/**
 * The space bar.
 */
public final class SpaceChar implements KeyAction {
    public static final SpaceChar INSTANCE = new SpaceChar();
}
