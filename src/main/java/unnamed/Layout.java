/*
 * Holds rows as given, each inner list left to right.
 */
package unnamed;

import java.util.List;

/**
 * Rows of KeyItems, top to bottom.
 */
public final class Layout {
    public final List<List<KeyItem>> rows;

    public Layout(List<List<KeyItem>> rows) {
        this.rows = rows;
    }
}
