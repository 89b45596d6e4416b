/*
 * A set that keeps insertion order with a doubly linked chain through array slots. A HashMap gives
 * each element's slot, so lookups and removals need no scan, while add reuses the first free slot.
 * head and tail are public, so callers can walk the chain or read the oldest and newest elements.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * An insertion-ordered set. Each slot's link keeps the next slot's index in bits 31 to 61 and the
 * previous one's in bits 0 to 30; Integer.MAX_VALUE ends the chain.
 */
public final class ObjectSet {
    private static final int NONE = Integer.MAX_VALUE;
    public Object[] elements = new Object[8];
    public long[] links = new long[8];
    public int head = NONE;
    public int tail = NONE;
    private final HashMap<Object, Integer> slots = new HashMap<>();

    public boolean add(Object element) {
        if (slots.containsKey(element)) {
            return false;
        }
        int i = 0;
        // The first null slot is reused, so after removals the slot order differs from insertion
        // order; only the links keep the order.
        while (i < elements.length && elements[i] != null) {
            i++;
        }
        if (i == elements.length) {
            // When every slot is full, both arrays double, from 8 to 16.
            elements = Arrays.copyOf(elements, i * 2);
            links = Arrays.copyOf(links, i * 2);
        }
        elements[i] = element;
        links[i] = link(tail, NONE);
        if (tail == NONE) {
            head = i;
        } else {
            // The old tail keeps its previous link and now points forward to i.
            links[tail] = link(previous(tail), i);
        }
        tail = i;
        slots.put(element, i);
        return true;
    }

    /**
     * Returns true when the set held element.
     */
    public boolean remove(Object element) {
        Integer slot = slots.remove(element);
        if (slot == null) {
            return false;
        }
        // For example, removing b from a, b, c relinks a forward to c and c back to a; head and
        // tail change only at the ends.
        int previous = previous(slot);
        int next = next(slot);
        if (previous == NONE) {
            head = next;
        } else {
            links[previous] = link(previous(previous), next);
        }
        if (next == NONE) {
            tail = previous;
        } else {
            links[next] = link(previous, next(next));
        }
        elements[slot] = null;
        return true;
    }

    public void clear() {
        // links need no reset, since add writes a slot's link before using it.
        Arrays.fill(elements, null);
        head = NONE;
        tail = NONE;
        slots.clear();
    }

    private int previous(int i) {
        // These are the low 31 bits; NONE doubles as the mask 0x7fffffff.
        return (int) (links[i] & NONE);
    }

    private int next(int i) {
        return (int) ((links[i] >> 31) & NONE);
    }

    private static long link(int previous, int next) {
        return ((long) next << 31) | previous;
    }
}
