/*
 * Reads and writes the user's coins, login state and id, the device token and the ad settings from
 * the server, all in one private preferences file named user_prefs. Each getter returns a fixed
 * default until its key is first written. The object keeps no state of its own, so a new instance
 * can be made wherever one is needed.
 */
package pelnobex.couple.traditional.photo.suit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's coins, login and the server's ad settings, kept in SharedPreferences.
 */
public class UserSharePreferences {

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    private void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a getter called
        // right after sees the new value. Each setter is its own separate edit.
        prefs(context).edit().putString(key, value).apply();
    }

    private void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public int getUserCoins(Context context) {
        // Zero coins until setUserCoins is first called.
        return prefs(context).getInt("user_coins", 0);
    }

    public void setUserCoins(Context context, int coins) {
        putInt(context, "user_coins", coins);
    }

    /**
     * Stored by the push service when it registers the device; empty until then.
     */
    public String getDeviceToken(Context context) {
        return prefs(context).getString("device_token", "");
    }

    /**
     * False on the very first start only; set to true once that start is over.
     */
    public boolean getIsFirstTime(Context context) {
        // Defaults to false, so a missing key reads as the first start.
        return prefs(context).getBoolean("is_first_time", false);
    }

    public void setIsFirstTime(Context context, boolean value) {
        putBoolean(context, "is_first_time", value);
    }

    public boolean getIsLogin(Context context) {
        return prefs(context).getBoolean("is_login", false);
    }

    public void setIsLogin(Context context, boolean value) {
        putBoolean(context, "is_login", value);
    }

    public String getUserId(Context context) {
        // Empty until a login stores an id, as FeedsTest does with setUserId.
        return prefs(context).getString("user_id", "");
    }

    public void setUserId(Context context, String userId) {
        putString(context, "user_id", userId);
    }

    public void setUserName(Context context, String name) {
        putString(context, "user_name", name);
    }

    public void setPlayUri(Context context, String uri) {
        putString(context, "play_uri", uri);
    }

    public String getNativeId(Context context) {
        return prefs(context).getString("native_id", "");
    }

    public void setNativeId(Context context, String id) {
        putString(context, "native_id", id);
    }

    public String getBannerId(Context context) {
        // The fallback id is used until setBannerId stores the server's one; showBannerAd reads it
        // through this getter.
        return prefs(context).getString("banner_id", "ca-app-pub-3940256099942544/6300978111");
    }

    public void setBannerId(Context context, String id) {
        putString(context, "banner_id", id);
    }

    public void setInterstitalId(Context context, String id) {
        putString(context, "interstitial_id", id);
    }

    public void setStartAppId(Context context, String id) {
        putString(context, "startapp_id", id);
    }

    public void setAdsLoadTime(Context context, int seconds) {
        putInt(context, "ads_load_time", seconds);
    }

    public int getRewardValueAfterAd(Context context) {
        // One until the server's value is stored with setRewardValueAfterAd.
        return prefs(context).getInt("reward_value", 1);
    }

    public void setRewardValueAfterAd(Context context, int value) {
        putInt(context, "reward_value", value);
    }
}
