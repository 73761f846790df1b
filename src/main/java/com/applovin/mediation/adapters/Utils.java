package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.parameters.MaxAdapterParameters;

/**
 * Reads the app's custom parameters and writes the network's server parameters of an adapter call.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getCustomParameter(MaxAdapterParameters parameters, String key) {
        return parameters.getCustomParameters().getString(key);
    }

    /**
     * Writes into the call's own server bundle, so later reads in the same call see the new value.
     */
    public static void putServerParameters(MaxAdapterParameters parameters, String key, String value) {
        parameters.getServerParameters().putString(key, value);
    }
}
