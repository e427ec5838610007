/*
 * BANNER here has no dimensions, unlike the SDK's 320x50.
 */
package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: no ad network, nothing is fetched. */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
