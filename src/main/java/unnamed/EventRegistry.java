/*
 * Shared state for a whole navigation tree. Every NavigationNode under one root points at the same
 * registry, so its sets gather the callbacks and entries of all nodes.
 */
package unnamed;

/**
 * The callbacks and entries of a navigation tree, and its current entry.
 */
public final class EventRegistry {
    public final ObjectSet callbacks = new ObjectSet();
    public final ObjectSet enabledCallbacks = new ObjectSet();
    public final ObjectSet activeCallbacks = new ObjectSet();
    public final ObjectSet entries = new ObjectSet();
    public final ObjectSet activeEntries = new ObjectSet();
    public NavigationEntry currentEntry;
    public int currentState;
    public Object currentEvent;

    /**
     * Where no entry is current, the newest remaining active entry becomes current.
     */
    public void refresh() {
        // tail is the newest entry. An empty set keeps tail at Integer.MAX_VALUE, so nothing
        // changes, and a current entry that is already set is kept.
        if (currentEntry == null && activeEntries.tail != Integer.MAX_VALUE) {
            currentEntry = (NavigationEntry) activeEntries.elements[activeEntries.tail];
        }
    }
}
