// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads;

public class VersionInfo {
  private final int majorVersion;
  private final int minorVersion;
  private final int microVersion;

  public VersionInfo(int majorVersion, int minorVersion, int microVersion) {
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
    this.microVersion = microVersion;
  }

  public int getMajorVersion() {
    return majorVersion;
  }

  public int getMinorVersion() {
    return minorVersion;
  }

  public int getMicroVersion() {
    return microVersion;
  }

  /** "major.minor.micro". */
  @Override
  public String toString() {
    return majorVersion + "." + minorVersion + "." + microVersion;
  }
}
