/*
 * Passing false allows switching to any input method, not only this one's subtypes.
 */
package unnamed;

import android.inputmethodservice.InputMethodService;

public final class ImeSwitcher {
    public static void switchToNext(InputMethodService service) {
        service.switchToNextInputMethod(false);
    }
}
