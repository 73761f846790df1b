package billing;

import android.util.Log;

/**
 * Debug log lines of the billing code.
 */
public final class BillingLog {
    private BillingLog() {
    }

    /**
     * Every line carries the tag BillingClient.
     */
    public static void d(String message) {
        Log.d("BillingClient", message);
    }
}
