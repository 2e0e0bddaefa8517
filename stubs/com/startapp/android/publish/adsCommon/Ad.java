// Stand-in for the StartApp SDK (not served here): no ad network; only what the app calls.
package com.startapp.android.publish.adsCommon;

public class Ad {

    public String getErrorMessage() {
        return "";
    }
}
