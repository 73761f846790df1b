/*
 * Shows the first consent layout and wires its clicks to the host activity. The privacy link
 * passes the privacy URL from string resources to openUrl, more calls onMoreClick and accept calls
 * onAcceptClick.
 */
package com.adsdk.android.ads.gdpr.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.union.core.R;

/**
 * The first consent screen: the privacy link, "more" for the detail screen, and accept. Its host
 * activity is the listener.
 */
public class ConsentFragment extends Fragment {
    public interface Listener {
        void openUrl(String url);

        void onMoreClick();

        void onAcceptClick();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.oxsdk_consent_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast requires the host activity to implement Listener; it runs once per created
        // view.
        Listener listener = (Listener) requireActivity();
        view.findViewById(R.id.oxsdk_consent_privacy).setOnClickListener(
                v -> listener.openUrl(getString(R.string.oxsdk_consent_privacy_url)));
        view.findViewById(R.id.oxsdk_consent_more).setOnClickListener(v -> listener.onMoreClick());
        view.findViewById(R.id.oxsdk_consent_accept).setOnClickListener(v -> listener.onAcceptClick());
    }
}
