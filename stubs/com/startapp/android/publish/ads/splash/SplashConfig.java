// Stand-in for the StartApp SDK (not served here): no ad network; only what the app calls.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
    public enum Theme { SKY }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setLogo(int logoRes) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
