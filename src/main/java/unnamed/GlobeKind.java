/*
 * Stateless marker; Layouts places its one INSTANCE beside the space bar.
 */
package unnamed;

/**
 * The globe key, which moves to the next input method.
 */
public final class GlobeKind implements KeyAction {
    public static final GlobeKind INSTANCE = new GlobeKind();
}
