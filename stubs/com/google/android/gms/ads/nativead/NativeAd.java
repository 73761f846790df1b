// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads.nativead;

/** A loaded native ad's assets; a blank ad has none. */
public class NativeAd {
  private final String headline;
  private final String body;
  private final String callToAction;
  private final String advertiser;

  public NativeAd(String headline, String body, String callToAction, String advertiser) {
    this.headline = headline;
    this.body = body;
    this.callToAction = callToAction;
    this.advertiser = advertiser;
  }

  public String getHeadline() {
    return headline;
  }

  public String getBody() {
    return body;
  }

  public String getCallToAction() {
    return callToAction;
  }

  public String getAdvertiser() {
    return advertiser;
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
