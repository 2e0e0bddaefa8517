// Stand-in for Fabric/Crashlytics (not served here): reports no crashes; only what the app calls.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
