// Stand-in for Fabric/Crashlytics (not served here): reports no crashes; only what the app calls.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
