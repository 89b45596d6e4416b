/*
 * Releases one resource picked by a kind code. Kind 0 tears down a ComposeHostView and its tree of
 * NavigationNodes, kind 1 ends an ActionModeSession, kind 2 closes the session held by a
 * StateHolder, kind 3 disposes a Worker, and every other kind disposes a Task. The target is
 * stored untyped and cast only inside release(), so a target whose type doesn't match its kind
 * fails there with a ClassCastException rather than at construction.
 */
package unnamed;

import android.view.ActionMode;

import com.karanraina.shardakeyboard.R;

import java.util.ArrayDeque;

public final class DisposeAction implements Releasable {
    public final byte kind;
    public final Object target;

    public DisposeAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void release() {
        switch (this.kind) {
            case 0: {
                ComposeHostView composeHostView = (ComposeHostView) this.target;
                composeHostView.disposeComposition();
                composeHostView.setTag(R.id.view_tree_lifecycle_owner, null);
                composeHostView.setTag(R.id.view_tree_navigation_event_dispatcher_owner, null);
                // The composition is disposed and both view-tree tags are cleared before the view
                // leaves the window manager. removeViewImmediate detaches it synchronously rather
                // than on a later frame.
                composeHostView.windowManager.removeViewImmediate(composeHostView);
                NavigationNode navigationEventDispatcher = composeHostView.getNavigationEventDispatcher();
                navigationEventDispatcher.detach();
                navigationEventDispatcher.disposed = true;
                // Breadth-first walk from the root dispatcher. Each node is marked disposed, and
                // its children are queued before its own sets are cleared.
                ArrayDeque arrayDeque = new ArrayDeque();
                arrayDeque.addLast(navigationEventDispatcher);
                while (!arrayDeque.isEmpty()) {
                    NavigationNode navigationNode = (NavigationNode) arrayDeque.removeFirst();
                    navigationNode.disposed = true;
                    ObjectSet objectSet = navigationNode.entries;
                    ObjectSet objectSet2 = navigationNode.callbacks;
                    ObjectSet objectSet3 = navigationNode.children;
                    Object[] objArr = objectSet3.elements;
                    long[] jArr = objectSet3.links;
                    // Sets are walked in linked order; each link keeps the next index in its upper bits
                    int i = objectSet3.head;
                    // Integer.MAX_VALUE marks the end of the chain. For example, a link whose bits
                    // 31 to 61 hold 4 sends the walk to slot 4 next.
                    while (i != Integer.MAX_VALUE) {
                        Object obj = objArr[i];
                        i = (int) ((jArr[i] >> 31) & 0x7fffffffL);
                        arrayDeque.addLast((NavigationNode) obj);
                    }
                    // The loop walks the set returned by ObjectSets.copyOf and clears the live set
                    // only after it ends. Every callback is removed from the root dispatcher's
                    // registry, not from the current node's.
                    ObjectSet callbackSnapshot = ObjectSets.copyOf(objectSet2);
                    Object[] callbackElements = callbackSnapshot.elements;
                    long[] callbackLinks = callbackSnapshot.links;
                    int j = callbackSnapshot.head;
                    while (j != Integer.MAX_VALUE) {
                        Object obj = callbackElements[j];
                        j = (int) ((callbackLinks[j] >> 31) & 0x7fffffffL);
                        LifecycleCallback lifecycleCallback = (LifecycleCallback) obj;
                        EventRegistry eventRegistry = navigationEventDispatcher.registry;
                        eventRegistry.activeCallbacks.remove(lifecycleCallback);
                        eventRegistry.enabledCallbacks.remove(lifecycleCallback);
                        eventRegistry.callbacks.remove(lifecycleCallback);
                        lifecycleCallback.owner = null;
                        lifecycleCallback.onRemoved();
                    }
                    objectSet2.clear();
                    ObjectSet entrySnapshot = ObjectSets.copyOf(objectSet);
                    Object[] entryElements = entrySnapshot.elements;
                    long[] entryLinks = entrySnapshot.links;
                    int k = entrySnapshot.head;
                    while (k != Integer.MAX_VALUE) {
                        Object obj = entryElements[k];
                        k = (int) ((entryLinks[k] >> 31) & 0x7fffffffL);
                        NavigationEntry navigationEntry = (NavigationEntry) obj;
                        NavigationNode navigationNode2 = navigationEntry.node;
                        // An entry is detached only when it still points at a node and that node's
                        // set reports removing it. The registry's current entry, state and event
                        // are reset when this entry was current, then the registry is refreshed.
                        if (navigationNode2 != null && navigationNode2.entries.remove(navigationEntry)) {
                            EventRegistry eventRegistry2 = navigationNode2.registry;
                            if (navigationEntry == eventRegistry2.currentEntry) {
                                eventRegistry2.currentEntry = null;
                                eventRegistry2.currentState = 0;
                                eventRegistry2.currentEvent = null;
                            }
                            eventRegistry2.entries.remove(navigationEntry);
                            eventRegistry2.activeEntries.remove(navigationEntry);
                            navigationEntry.node = null;
                            eventRegistry2.refresh();
                        }
                    }
                    // Entries and children are cleared last; the children were already queued
                    // above, so they are still visited.
                    objectSet.clear();
                    objectSet3.clear();
                }
                return;
            }
            case 1: {
                ActionModeSession actionModeSession = (ActionModeSession) this.target;
                BackCallbackHolder backCallbackHolder = actionModeSession.backCallback;
                Cancellable cancellable = backCallbackHolder.cancellable;
                // The cancellable may be null, and only a present one is cancelled, but the holder
                // is removed either way.
                if (cancellable != null) {
                    cancellable.cancel();
                }
                backCallbackHolder.remove();
                ActionMode actionMode = actionModeSession.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                // Clearing actionMode means a second release finds null and skips finish().
                actionModeSession.actionMode = null;
                return;
            }
            case 2: {
                // Only a session present at release time is closed; a null value does nothing.
                Session session = ((StateHolder) this.target).sessionState.getValue();
                if (session != null) {
                    session.close();
                }
                return;
            }
            case 3:
                ((Worker) this.target).dispose();
                return;
            // Any kind other than 0 to 3 lands here, so the target must be a Task.
            default:
                ((Task) this.target).dispose();
                return;
        }
    }
}
