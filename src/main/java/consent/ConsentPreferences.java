package consent;

import android.content.SharedPreferences;

/**
 * Where the consent choice ("gdpr_status") is stored. The application sets it at start.
 */
public final class ConsentPreferences {
    /**
     * Null until the application sets it.
     */
    public static SharedPreferences preferences;

    private ConsentPreferences() {
    }
}
