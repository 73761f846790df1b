// Stand-in for the AppLovin MAX SDK (not served by the registries here): only the members this app calls.
package com.applovin.mediation;

public final class MaxAdFormat {
  public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");

  private final String label;

  private MaxAdFormat(String label) {
    this.label = label;
  }
}
