// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads.mediation;

/** The version an adapter reports to the SDK. */
public class VersionInfo extends com.google.android.gms.ads.VersionInfo {
  public VersionInfo(int majorVersion, int minorVersion, int microVersion) {
    super(majorVersion, minorVersion, microVersion);
  }
}
