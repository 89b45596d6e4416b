package unnamed;

/**
 * What a key does. The kinds are LetterKind, TextKind, ToggleKind and the singletons DeleteKind,
 * EnterKind, GlobeKind (the globe) and SpaceChar (the space bar).
 */
public interface KeyAction {
}
