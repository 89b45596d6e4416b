/*
 * The letters' toggle holds true and the symbols' toggle holds false, as Layouts builds them.
 */
package unnamed;

/**
 * Shows the symbols layout when symbols is set, else the letters.
 */
public final class ToggleKind implements KeyAction {
    public final boolean symbols;

    public ToggleKind(boolean symbols) {
        this.symbols = symbols;
    }
}
