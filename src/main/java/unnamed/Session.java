/*
 * A session that StateHolder keeps; only the current one is closed.
 */
package unnamed;

public interface Session {
    void close();
}
