// Stand-in for the AppLovin MAX SDK (not served by the registries here): only the members this app calls.
package com.applovin.mediation.nativeAds;

/** A loaded native ad; a blank one has no assets. */
public class MaxNativeAd {
}
