/*
 * Static state and helpers shared by every screen: the server address and call names used with
 * ServiceGenerator, ad ids, the cropped photos and text handed from one screen to the next, one
 * tracked progress dialog, and intents for the store and sharing. Statics outlive a single screen,
 * so a value one activity sets is what the next one reads.
 */
package pelnobex.couple.traditional.photo.suit.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * App-wide values and small helpers: the server's calls, ad ids, the pictures handed between
 * screens, dialogs and sharing.
 */
public class MyConstant {

    /**
     * The server; the system property "server.url" points the app at another one.
     */
    public static String BASE_URL = System.getProperty("server.url", "http://localhost:8080/");

    /**
     * These names are passed as an argument of RequestInterface calls, as FeedsTest does with
     * feed_list.
     */
    public static final String moreApps = "get_apps";
    public static final String userCoin = "user_coins";
    public static final String updateCoin = "update_coin";
    public static final String frames_list = "frames_list";
    public static final String search_frames = "search_frames";
    public static final String feed_list = "feed_list";
    public static final String feed_like = "feed_like";
    public static final String feed_unlike = "feed_unlike";
    public static final String facebook_login = "facebook_login";
    public static final String post_feed = "post_feed";
    public static final String apps_frames_list = "apps_frames_list";

    public static String ANDROID_ID = "";
    public static String REWARD_ADS_ID = "ca-app-pub-3940256099942544/5224354917";
    public static String REWARD_PROJECT_ID = "ca-app-pub-3940256099942544~3347511713";

    /**
     * Set one after the other by the crop step, as cropsBothPhotosAndOpensEditor checks.
     * EditingTest sets them directly before building the editor.
     */
    public static Bitmap CROPPED_BITMAP_1, CROPPED_BITMAP_2;
    /**
     * One-based index of the chosen font; 0 keeps the default.
     */
    public static int EDITED_TEXT_FONTFAMILY = 0;
    /**
     * The text typed in TextEditingActivity, for the editor to add; empty when there is none.
     */
    public static String EDITED_TEXT = "";

    /**
     * The one dialog that showProgressDialog and pdDismiss share; at most one is tracked at a
     * time.
     */
    static ProgressDialog progressDialog;

    /**
     * The folder the editor saves into and the saved photos screen lists.
     */
    public static File getSavedFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Couple Traditional Photo Suits");
    }

    /**
     * Returns false both when there is no active network and when one exists but is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void popUpDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public static void showProgressDialog(Context context) {
        // Closing any earlier dialog first keeps the static reference from losing one that is
        // still showing.
        pdDismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void pdDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next call starts from nothing and
        // the old context is not held.
        progressDialog = null;
    }

    public static void redirectToPlayStore(Context context, String packageName) {
        try {
            // Opens the store's details page for packageName. If no app takes the view intent, the
            // error is only logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showBannerAd(LinearLayout layout, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // Uses the id stored from the server, or the default in UserSharePreferences before one is
        // stored.
        adView.setAdUnitId(new UserSharePreferences().getBannerId(activity));
        // Clearing the layout first means a second call replaces the banner instead of stacking
        // another one.
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sends the picture at uri to the app the user picks.
     */
    public static void shareWithOther(Context context, Uri uri, String packageName, String title) {
        // Any progress dialog left from preparing the picture is closed before the chooser
        // appears.
        pdDismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, title + " https://play.google.com/store/apps/details?id=" + packageName);
        // Lets the chosen app read the content at uri without holding its own permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareOtherApplicationtext(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
