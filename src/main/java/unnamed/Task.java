/*
 * Same shape as Worker, so a lambda needs a cast to choose between them.
 */
package unnamed;

public interface Task {
    void dispose();
}
