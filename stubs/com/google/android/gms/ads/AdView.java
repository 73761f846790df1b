// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view; a load leaves it blank and tells its listener that it loaded. */
public class AdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    // Unlike the real AdView, never checks that size and unit are set.
    if (adListener != null) {
      adListener.onAdLoaded();
    }
  }
}
