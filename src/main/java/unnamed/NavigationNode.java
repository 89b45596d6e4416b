/*
 * Nodes form a tree through parent and children, all sharing the root's EventRegistry. entries and
 * callbacks are the ones this node owns; the test adds each one both here and to the registry's
 * sets.
 */
package unnamed;

/**
 * One dispatcher of a navigation tree. A child shares its parent's registry.
 */
public final class NavigationNode {
    public final EventRegistry registry;
    public final ObjectSet entries = new ObjectSet();
    public final ObjectSet callbacks = new ObjectSet();
    public final ObjectSet children = new ObjectSet();
    public boolean disposed;
    private NavigationNode parent;

    /**
     * A null parent makes a root with a registry of its own.
     */
    public NavigationNode(NavigationNode parent) {
        this.parent = parent;
        if (parent == null) {
            this.registry = new EventRegistry();
        } else {
            this.registry = parent.registry;
            parent.children.add(this);
        }
    }

    /**
     * Takes this node out of its parent's children.
     */
    public void detach() {
        if (parent != null) {
            parent.children.remove(this);
            // Clearing parent makes a second detach do nothing.
            parent = null;
        }
    }
}
