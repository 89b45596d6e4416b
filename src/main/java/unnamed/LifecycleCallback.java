/*
 * owner is not final; the DisposeAction test expects it null after teardown, with onRemoved run
 * once.
 */
package unnamed;

/**
 * A callback held by a navigation node. onRemoved runs once it has left the tree.
 */
public abstract class LifecycleCallback {
    public NavigationNode owner;

    public LifecycleCallback(NavigationNode owner) {
        this.owner = owner;
    }

    public abstract void onRemoved();
}
