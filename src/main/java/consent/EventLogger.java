package consent;

import android.os.Bundle;
import android.util.Log;

/**
 * Records the consent screen's events (Logcat, tag EventLogger).
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String name, Bundle params) {
        // Null params log the name alone.
        Log.i("EventLogger", params == null ? name : name + " " + params);
    }
}
