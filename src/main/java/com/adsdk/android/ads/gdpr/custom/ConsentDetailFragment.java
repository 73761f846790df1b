/*
 * Shows the detail consent layout and wires its three buttons to the host activity: back calls
 * onBackClick, accept calls onSaveConsent(true) and reject calls onSaveConsent(false).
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
 * The detail consent screen: back, accept and reject. Its host activity is the listener.
 */
public class ConsentDetailFragment extends Fragment {
    public interface Listener {
        void onBackClick();

        void onSaveConsent(boolean accept);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.oxsdk_consent_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The host activity must implement Listener, or this cast throws once the view is created.
        Listener listener = (Listener) requireActivity();
        view.findViewById(R.id.oxsdk_consent_back).setOnClickListener(v -> listener.onBackClick());
        view.findViewById(R.id.oxsdk_consent_detail_accept).setOnClickListener(v -> listener.onSaveConsent(true));
        view.findViewById(R.id.oxsdk_consent_detail_reject).setOnClickListener(v -> listener.onSaveConsent(false));
    }
}
