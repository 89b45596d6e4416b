/*
 * Holds both texts a vowel key can type; the key's label comes separately from KeyItem.
 */
package unnamed;

/**
 * A vowel: it types base, or vowelSign in vowel-sign mode.
 */
public final class LetterKind implements KeyAction {
    public final String base;
    public final String vowelSign;

    public LetterKind(String base, String vowelSign) {
        this.base = base;
        this.vowelSign = vowelSign;
    }
}
