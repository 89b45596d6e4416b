/*
 * An entry may belong to no node; teardown clears node to null.
 */
package unnamed;

public class NavigationEntry {
    public NavigationNode node;

    public NavigationEntry(NavigationNode node) {
        this.node = node;
    }
}
