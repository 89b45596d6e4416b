/*
 * Checks each kind of DisposeAction, chosen by the byte passed with its target. Kind 0 tears down
 * a ComposeHostView and its navigation subtree, 1 ends an ActionModeSession, 2 closes a
 * StateHolder's current session, and 3 and 4 dispose a Worker or a Task. Each test builds the
 * target by hand, calls release and checks what changed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.karanraina.shardakeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DisposeActionTest {
    /**
     * Registers itself in its node and in all three registry callback sets, as a live callback
     * would be, and counts how often onRemoved runs.
     */
    private static final class Callback extends LifecycleCallback {
        int removed;

        Callback(NavigationNode owner) {
            super(owner);
            owner.callbacks.add(this);
            owner.registry.callbacks.add(this);
            owner.registry.enabledCallbacks.add(this);
            owner.registry.activeCallbacks.add(this);
        }

        @Override
        public void onRemoved() {
            removed++;
        }
    }

    /**
     * A null node gives an orphan entry that only the registry knows, and it must survive
     * teardown.
     */
    private static NavigationEntry entry(NavigationNode node, EventRegistry registry) {
        NavigationEntry entry = new NavigationEntry(node);
        if (node != null) {
            node.entries.add(entry);
        }
        registry.entries.add(entry);
        registry.activeEntries.add(entry);
        return entry;
    }

    private static void assertEmpty(ObjectSet... sets) {
        for (ObjectSet set : sets) {
            // An ObjectSet is empty when head is Integer.MAX_VALUE, its end marker.
            assertEquals(Integer.MAX_VALUE, set.head);
        }
    }

    @Test
    public void kind0TearsDownTheViewAndItsNavigationTree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowManager windowManager = activity.getWindowManager();
        // outer stays alive above the torn-down root and shares its registry, so the test can see
        // root detached from outer and outer left undisposed.
        NavigationNode outer = new NavigationNode(null);
        NavigationNode root = new NavigationNode(outer);
        NavigationNode child = new NavigationNode(root);
        EventRegistry registry = outer.registry;
        ComposeHostView view = new ComposeHostView(activity, windowManager, root);
        view.addView(new View(activity));
        // Both tags are set so that their removal can be checked; adding the view to the window
        // manager makes it attached.
        view.setTag(R.id.view_tree_lifecycle_owner, activity);
        view.setTag(R.id.view_tree_navigation_event_dispatcher_owner, root);
        windowManager.addView(view, new WindowManager.LayoutParams());
        Callback rootCallback = new Callback(root);
        Callback childCallback = new Callback(child);
        NavigationEntry orphan = entry(null, registry);
        NavigationEntry rootEntry = entry(root, registry);
        NavigationEntry childEntry = entry(child, registry);
        // A current entry, a non-zero state and an event are set so that their reset shows.
        registry.currentEntry = childEntry;
        registry.currentState = 3;
        registry.currentEvent = new Object();

        new DisposeAction(view, (byte) 0).release();

        assertFalse(view.isAttachedToWindow());
        assertEquals(0, view.getChildCount());
        assertNull(view.getTag(R.id.view_tree_lifecycle_owner));
        assertNull(view.getTag(R.id.view_tree_navigation_event_dispatcher_owner));
        // Teardown covers root and its descendant but not the node above it.
        assertTrue(root.disposed && child.disposed && !outer.disposed);
        assertEmpty(outer.children, root.children, root.callbacks, root.entries, child.callbacks, child.entries);
        assertEmpty(registry.callbacks, registry.enabledCallbacks, registry.activeCallbacks);
        for (Callback callback : new Callback[] {rootCallback, childCallback}) {
            assertNull(callback.owner);
            assertEquals(1, callback.removed);
        }
        assertNull(rootEntry.node);
        assertNull(childEntry.node);
        // With root's and child's entries gone, the newest remaining active entry, the orphan,
        // becomes current, the same rule as EventRegistry.refresh.
        assertSame(orphan, registry.currentEntry);
        assertEquals(0, registry.currentState);
        assertNull(registry.currentEvent);
        // head equal to tail means a single entry, the orphan.
        assertEquals(orphan, registry.entries.elements[registry.entries.head]);
        assertEquals(registry.entries.head, registry.entries.tail);
    }

    @Test
    public void kind1CancelsUnregistersAndFinishesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        ActionMode actionMode = activity.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                events.add("finish");
            }
        });
        Set<OnBackInvokedCallback> registered = new HashSet<>();
        // A fake dispatcher that records which callbacks are registered.
        OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
            @Override
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
                registered.add(callback);
            }

            @Override
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
                registered.remove(callback);
            }
        };
        // Constructing the holder registers its callback, so an empty set afterwards proves that
        // release unregistered it.
        BackCallbackHolder holder = new BackCallbackHolder(dispatcher, () -> { });
        holder.cancellable = () -> events.add("cancel");
        DisposeAction action = new DisposeAction(new ActionModeSession(actionMode, holder), (byte) 1);
        action.release();
        // Pending work is cancelled before the action mode finishes.
        assertEquals(List.of("cancel", "finish"), events);
        assertTrue(registered.isEmpty());
        // A second release must not finish the action mode again; only the finish count is
        // checked.
        action.release();
        assertEquals(1, events.stream().filter("finish"::equals).count());
    }

    @Test
    public void kind2ClosesTheCurrentSession() {
        StateHolder holder = new StateHolder();
        List<String> closed = new ArrayList<>();
        DisposeAction action = new DisposeAction(holder, (byte) 2);
        // Releasing with no session set must not fail.
        action.release();
        holder.sessionState.setValue(() -> closed.add("first"));
        // The first session is replaced before release, so only the second is closed.
        holder.sessionState.setValue(() -> closed.add("second"));
        action.release();
        assertEquals(List.of("second"), closed);
    }

    @Test
    public void kinds3And4DisposeTheirTarget() {
        List<String> disposed = new ArrayList<>();
        // The casts give each lambda its interface, since Worker and Task have the same shape.
        new DisposeAction((Worker) () -> disposed.add("worker"), (byte) 3).release();
        new DisposeAction((Task) () -> disposed.add("task"), (byte) 4).release();
        assertEquals(List.of("worker", "task"), disposed);
    }
}
