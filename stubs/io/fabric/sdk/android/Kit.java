// Stand-in for Fabric/Crashlytics (not served here): reports no crashes; only what the app calls.
package io.fabric.sdk.android;

public abstract class Kit {
}
