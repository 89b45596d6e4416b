/*
 * Turns key text into the label drawn on a key or in the popup.
 */
package unnamed;

public final class Transliterator {
    /**
     * A combining mark stands on a dotted circle so that it shows alone on a key. Other text,
     * and the empty string, show as they are.
     */
    public static String toDisplayLabel(String s) {
        if (s.isEmpty()) {
            return s;
        }
        // Only the first code point decides; for example, anusvara is a mark and shows on U+25CC.
        switch (Character.getType(s.codePointAt(0))) {
            case Character.NON_SPACING_MARK:
            case Character.COMBINING_SPACING_MARK:
            case Character.ENCLOSING_MARK:
                return "\u25cc" + s;
            default:
                return s;
        }
    }
}
