/*
 * Holds fixed text; the key's label may differ, for example a mark shown on a dotted circle.
 */
package unnamed;

/**
 * Types text whatever the mode.
 */
public final class TextKind implements KeyAction {
    public final String text;

    public TextKind(String text) {
        this.text = text;
    }
}
