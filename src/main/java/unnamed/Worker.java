/*
 * Same shape as Task; DisposeAction kind 3 disposes a Worker.
 */
package unnamed;

public interface Worker {
    void dispose();
}
