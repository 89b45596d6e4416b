/*
 * Copies an ObjectSet by walking its chain.
 */
package unnamed;

public final class ObjectSets {
    /**
     * A copy of set in the same order.
     */
    public static ObjectSet copyOf(ObjectSet set) {
        ObjectSet copy = new ObjectSet();
        // Follows next links from head, so the copy gets fresh slots 0 to n−1 in the same order.
        for (int i = set.head; i != Integer.MAX_VALUE; i = (int) ((set.links[i] >> 31) & 0x7fffffffL)) {
            copy.add(set.elements[i]);
        }
        return copy;
    }
}
