// Stand-in for Google Mobile Ads (not served here): no ad network; only what the app calls.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
