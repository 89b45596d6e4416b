/*
 * Describes one key in final fields: what it does, what it shows and how wide it is. The lists are
 * held as given.
 */
package unnamed;

import java.util.List;

/**
 * One key of a layout. width is in tenths of the view's width. alternates are offered on a long
 * press, and signAlternates instead for a letter in vowel-sign mode.
 */
public final class KeyItem {
    public final KeyAction action;
    public final String label;
    public final float width;
    public final List<String> alternates;
    public final List<String> signAlternates;

    public KeyItem(KeyAction action, String label, float width, List<String> alternates, List<String> signAlternates) {
        this.action = action;
        this.label = label;
        this.width = width;
        this.alternates = alternates;
        this.signAlternates = signAlternates;
    }

    /**
     * Returns a new item with another width; action, label and both lists are shared with keyItem,
     * not copied.
     */
    public static KeyItem copyWithWidth(KeyItem keyItem, float width) {
        return new KeyItem(keyItem.action, keyItem.label, width, keyItem.alternates, keyItem.signAlternates);
    }
}
