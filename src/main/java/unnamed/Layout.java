package unnamed;

import java.util.List;

/**
 * Rows of KeyItems, top to bottom.
 */
public final class Layout {
    public final List rows;

    public Layout(List rows) {
        this.rows = rows;
    }
}
