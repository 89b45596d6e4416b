package unnamed;

/**
 * What a key does. The kinds are LetterKind, TextKind, ToggleKind and the singletons SpaceKind
 * (delete), EnterKind, ShiftKind (the globe) and SpaceChar (the space bar).
 */
public interface KeyAction {
}
