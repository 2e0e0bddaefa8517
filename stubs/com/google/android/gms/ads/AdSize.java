// Stand-in for Google Mobile Ads (not served here): no ad network; only what the app calls.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
