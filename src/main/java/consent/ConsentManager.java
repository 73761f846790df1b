package consent;

/**
 * Holds the listener that hears when the consent screen closes.
 */
public final class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();

    /**
     * One listener only; setting it replaces the previous one, and null means none.
     */
    public OnDismissListener dismissListener;

    private ConsentManager() {
    }

    public static ConsentManager getInstance() {
        return instance;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
