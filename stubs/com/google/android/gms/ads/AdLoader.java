// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads; a load gives a blank native ad to the native-ad listener. */
public class AdLoader {
  private final Builder builder;

  private AdLoader(Builder builder) {
    this.builder = builder;
  }

  public void loadAd(AdRequest request) {
    builder.nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(null, null, null, null));
  }

  public static class Builder {
    private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

    public Builder(Context context, String adUnitId) {
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      nativeAdLoadedListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      // Ignores the listener; the real SDK reports failures and clicks to it.
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
