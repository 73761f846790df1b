package kotlin.jvm.internal;

/**
 * Debug log lines of the billing code. Plain System.out, which reaches Logcat on a device: classes
 * in the kotlin package are loaded outside a test host's Android sandbox, where android.util.Log
 * can't run.
 */
public final class l_2 {
    private l_2() {
    }

    public static void d(String message) {
        System.out.println("D/BillingClient: " + message);
    }
}
