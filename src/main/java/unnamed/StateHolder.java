/*
 * Holds the current Session, which setValue replaces and which may be empty.
 */
package unnamed;

import org.apache.commons.lang3.mutable.MutableObject;

public final class StateHolder {
    public final MutableObject<Session> sessionState = new MutableObject<>();
}
