/*
 * Shows a consent screen and stores the user's accept or reject choice as an int under gdpr_status
 * in ConsentPreferences. onCreate loads the stored value into consentStatus and shows one of two
 * fragments picked by the target_ui extra. The fragment callbacks either set consentStatus and
 * finish, or move between the two fragments. onDestroy writes consentStatus back and then calls
 * ConsentManager's dismiss listener, if one is set.
 */
package com.adsdk.android.ads.gdpr.custom;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.union.core.R;

import consent.ConsentManager;
import consent.ConsentPreferences;
import consent.EventLogger;

public class CustomConsentActivity extends AppCompatActivity
        implements ConsentFragment.Listener, ConsentDetailFragment.Listener {
    /**
     * Used when the intent carries no target_ui extra; every value but 1 opens ConsentFragment.
     */
    public static final int defaultTargetUi = 0;
    //-1 -> 未选择, 1 -> 同意, 0 -> 拒绝
    public int consentStatus = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window does not finish the activity, so exits go through the
        // callbacks or the back key.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.oxsdk_consent_activity);
        // Starting from the stored value means closing without a choice re-saves the earlier
        // answer in onDestroy; the value is -1 if none was stored.
        consentStatus = ConsentPreferences.preferences.getInt("gdpr_status", -1);
        int targetUi = getIntent().getIntExtra("target_ui", defaultTargetUi);
        // On recreation the fragment manager restores the shown fragment itself, so adding one
        // here again would duplicate it.
        if (savedInstanceState == null) {
            // This commit adds no back stack entry, so onBackPressed sees a count of 0 and
            // finishes.
            if (targetUi == 1)
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.ad_sdk_consent_container, new ConsentDetailFragment(), "a")
                        .commitNow();
            else
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.ad_sdk_consent_container, new ConsentFragment(), "b")
                        .commitNow();
        }
    }

    @Override
    public final void onDestroy() {
        saveGdprStatus(consentStatus);
        super.onDestroy();
        ConsentManager.OnDismissListener listener = ConsentManager.getInstance().dismissListener;
        if (listener != null) listener.onDismiss();
    }

    @Override
    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException noe) {
            Toast.makeText(this, getString(R.string.oxsdk_consent_consent_open_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onMoreClick() {
        EventLogger.logEvent("click_sdk_consent_more", null);
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a detail fragment already held under tag a; the back stack entry lets back return
        // to the previous fragment instead of finishing.
        Fragment fragment = fm.findFragmentByTag("a");
        if (fragment == null)
            fragment = new ConsentDetailFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ad_sdk_consent_container, fragment, "a")
                .addToBackStack("a")
                .commit();
    }

    @Override
    public final void onBackClick() {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        EventLogger.logEvent("click_sdk_consent_back_key", null);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Only entries pushed by onMoreClick count here; with none left the activity closes.
        if (count == 0) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onAcceptClick() {
        EventLogger.logEvent("click_sdk_consent_save_accept", null);
        consentStatus = 1;
        finish();
    }

    @Override
    public final void onSaveConsent(boolean accept) {
        EventLogger.logEvent(accept ? "click_sdk_consent_save_accept" : "click_sdk_consent_save_reject", null);
        consentStatus = accept ? 1 : 0;
        finish();
    }

    public static void saveGdprStatus(int status) {
        // Any status other than 1, including -1 for no choice, logs the no event.
        if (status == 1)
            EventLogger.logEvent("consent_gdpr_yes", null);
        else
            EventLogger.logEvent("consent_gdpr_no", null);
        SharedPreferences prefs = ConsentPreferences.preferences;
        if ((prefs.getInt("gdpr_status", -1) == -1) && (status == -1))
            prefs.edit().remove("gdpr_status").apply();
        prefs.edit().putInt("gdpr_status", status).apply();
    }
}
