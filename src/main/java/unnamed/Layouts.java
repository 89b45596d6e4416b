/*
 * Builds the two layouts once, when the class loads. Each builder lists its keys in order, and
 * rows appends delete, cuts the keys into rows of ten and adds the bottom row. Vowel keys get a
 * LetterKind so that one key can type either a vowel or its sign; every other key types fixed
 * text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Layout 0 holds the letters and layout 1 the digits and marks. Keys stand ten to a row, each a
 * tenth of the view wide, with delete last and a row of toggle, globe, space and enter below.
 */
public final class Layouts {
    public static final List<Layout> all = Arrays.asList(letters(), symbols());

    private static Layout letters() {
        List<KeyItem> keys = new ArrayList<>();
        // The vowels: A, U+11183, takes the virama and U+11184+k the sign U+111B3+k. A, I and U
        // offer their long vowels on a long press.
        for (int k = 0; k < 14; k++) {
            String base = text(0x11183 + k);
            boolean hasLong = k == 0 || k == 2 || k == 4;
            // For k = 0 the long alternate is U+11184, whose sign vowelSign(1) is U+111B3.
            List<String> alternates = hasLong ? Collections.singletonList(text(0x11184 + k)) : Collections.emptyList();
            List<String> signAlternates = hasLong ? Collections.singletonList(vowelSign(k + 1)) : Collections.emptyList();
            keys.add(new KeyItem(new LetterKind(base, vowelSign(k)), base, 1.0f, alternates, signAlternates));
        }
        // The consonants are 34 code points; with 14 vowels, anusvara and delete this makes 50
        // keys, five full rows.
        for (int c = 0x11191; c <= 0x111B2; c++) {
            keys.add(textKey(text(c), Collections.emptyList()));
        }
        // Anusvara offers visarga and candrabindu.
        keys.add(textKey(text(0x11181), Arrays.asList(text(0x11182), text(0x11180))));
        return rows(keys, "?123", true);
    }

    private static Layout symbols() {
        List<KeyItem> keys = new ArrayList<>();
        // Ten digits, then nine marks and punctuation; with delete these make two full rows.
        for (int c = 0x111D0; c <= 0x111D9; c++) {
            keys.add(textKey(text(c), Collections.emptyList()));
        }
        for (String s : new String[] {text(0x111C5), text(0x111C6), ".", ",", "?", "!", "'", "\"", "-"}) {
            keys.add(textKey(s, Collections.emptyList()));
        }
        return rows(keys, text(0x11183) + text(0x11191), false);
    }

    private static Layout rows(List<KeyItem> keys, String toggleLabel, boolean toSymbols) {
        // Delete goes in before slicing, because subList views break if the list changes
        // afterwards.
        keys.add(key(DeleteKind.INSTANCE, "\u232b", 1.0f));
        List<List<KeyItem>> rows = new ArrayList<>();
        for (int i = 0; i < keys.size(); i += 10) {
            // The last row may be short: 23 keys would give rows of 10, 10 and 3.
            rows.add(keys.subList(i, Math.min(i + 10, keys.size())));
        }
        rows.add(Arrays.asList(
                key(new ToggleKind(toSymbols), toggleLabel, 1.5f), key(GlobeKind.INSTANCE, "\ud83c\udf10", 1.0f),
                key(SpaceChar.INSTANCE, "\u2423", 5.0f), key(EnterKind.INSTANCE, "\u23ce", 1.5f)));
        return new Layout(rows);
    }

    private static KeyItem key(KeyAction action, String label, float width) {
        return new KeyItem(action, label, width, Collections.emptyList(), Collections.emptyList());
    }

    private static KeyItem textKey(String text, List<String> alternates) {
        return new KeyItem(new TextKind(text), Transliterator.toDisplayLabel(text), 1.0f, alternates, Collections.emptyList());
    }

    private static String vowelSign(int k) {
        // For example, k = 0 gives the virama 0x111C0, and k = 1 gives 0x111B3, the sign of
        // U+11184.
        return text(k == 0 ? 0x111C0 : 0x111B2 + k);
    }

    private static String text(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
