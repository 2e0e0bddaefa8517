/*
 * Drives MainActivity under Robolectric against the local PhotoServer that ServerTest starts, and
 * checks what the screen shows and which intents it fires. Every test starts the activity through
 * start(), clicks views, and reads the results back from TextViews, the latest dialog or toast,
 * and the shadow's queue of started activities. Server answers arrive on other threads, so any
 * assertion that depends on one goes through waitFor, which idles the main looper between polls.
 * Before starting the activity, tests pick their case by seeding user_prefs, granting permissions,
 * changing the network state or changing MyConstant.BASE_URL.
 */
package pelnobex.couple.traditional.photo.suit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import pelnobex.couple.traditional.photo.suit.activities.CroppingActivity;
import pelnobex.couple.traditional.photo.suit.activities.MainActivity;
import pelnobex.couple.traditional.photo.suit.activities.MoreApplications;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTest {
    /**
     * Prefix of every store link the tests compare against; the app's package name is appended to
     * it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private Application app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        // Fixes the secure ANDROID_ID so coin records on the server belong to a known id, which
        // rewardAddsServerRewardAndUpdatesServer reads back through server.coinsOf.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private MainActivity start() {
        // setup() runs create, start, resume and visible. The views, and any requests those
        // callbacks start, therefore exist before a test clicks.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The cast is unchecked, so the id must name a TextView in the activity's layout or this
     * throws.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the standard message view of an alert-style dialog. A dialog without
     * android.R.id.message gives a null view here and a NullPointerException.
     */
    private String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The main screen, as the README's start command prints it. */
    @Test
    public void mainScreenShowsCoinsAndApps() throws Exception {
        final MainActivity activity = start();
        final int[] names = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5};
        // Polls until txt5 holds text, so the printed names and the assertion below read a filled
        // screen rather than the empty layout.
        waitFor(() -> !text(activity, R.id.txt5).isEmpty());
        System.out.println("Coins: " + text(activity, R.id.totalCoins));
        for (int id : names) {
            System.out.println("More apps: " + text(activity, id));
        }
        assertEquals("Photo Blender Studio", text(activity, R.id.txt1));
        // The second app row should open the store page for that row's package, read from the
        // shadow's next started activity.
        activity.findViewById(R.id.linlayapp2).performClick();
        assertEquals(STORE + "com.example.photo.collage", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void firstStartOfflineGivesFiveCoins() {
        // With no active network, the test expects a count of 5 with no server answer, plus the
        // data warning dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertEquals("5", text(activity, R.id.totalCoins));
        assertEquals("Please turn on your data", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void moreAppsDialogListsAppsAndOpensStore() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.btnMoreAppsHome).performClick();
        final RecyclerView grid = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewApps);
        // The dialog's list is filled from a server answer, so the test waits for all five rows
        // before clicking. Clicking earlier would find no child at index 4.
        waitFor(() -> grid.getChildCount() == 5);
        grid.getChildAt(4).findViewById(R.id.btnAppLink).performClick();
        assertEquals(STORE + "com.example.photo.pip", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** A later start with a push token syncs after 7 s and shows the server's banner. */
    @Test
    public void laterStartSyncsCoinsAndShowsBanner() throws Exception {
        // Seeds the two preferences this case depends on, is_first_time set to true and a
        // device_token, before the activity reads them in start().
        app.getSharedPreferences("user_prefs", 0).edit().putBoolean("is_first_time", true)
                .putString("device_token", "push-token").commit();
        final MainActivity activity = start();
        // Advances the main looper's clock by 7 seconds so tasks posted with a delay run; idle()
        // alone would leave them queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Requires btnInstall as well as a dialog, so an earlier dialog without that button does
        // not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnInstall) != null);
        assertEquals("5", text(activity, R.id.totalCoins));
        ImageView video = (ImageView) activity.findViewById(R.id.iv_btnVideo);
        // getCreatedFromResId shows which drawable resource the button was given, proving the
        // synced answer switched it to the tutorial icon.
        assertEquals(R.drawable.ic_tutorial, shadowOf(video.getDrawable()).getCreatedFromResId());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnInstall).performClick();
        assertEquals(STORE + "com.example.photo.blender", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rewardAddsServerRewardAndUpdatesServer() throws Exception {
        final MainActivity activity = start();
        // Starts the coin request directly with "0" as its first argument. The displayed total
        // then becomes 5 once the server's answer has been applied.
        MainActivity.userCoinJson("0", activity);
        waitFor(() -> "5".equals(text(activity, R.id.totalCoins)));
        // The total is checked right after the click, with no wait, so the reward must be credited
        // at once: 5 becomes 8. The server's copy changes only when the update request completes,
        // so it is polled.
        activity.findViewById(R.id.btnGetCoins).performClick();
        assertEquals("8", text(activity, R.id.totalCoins));
        waitFor(() -> server.coinsOf("device-1") == 8);
    }

    /** A shot takes a coin once the camera may open; with none left the popup shows instead. */
    @Test
    public void cameraTakesACoinThenShowsPopupWithoutCoins() {
        // Starting with one coin lets the first shot use the last coin and the second click reach
        // the no-coins case.
        app.getSharedPreferences("user_prefs", 0).edit().putInt("user_coins", 1).commit();
        MainActivity activity = start();
        activity.findViewById(R.id.btnCamera).performClick();
        // Still 1, because no coin is taken while the camera permission is only being requested.
        assertEquals("1", text(activity, R.id.totalCoins));
        // Robolectric records a permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Grants the permission in the shadow application first, then delivers the result with the
        // activity's own request code, so any re-check of the permission also succeeds.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target must be a content Uri under this provider authority, not a file Uri.
        assertEquals("pelnobex.couple.traditional.photo.suit.pelnobex.couple.traditional.photo.suit.provider", output.getAuthority());
        // The coin is taken once the camera intent has been fired.
        assertEquals("0", text(activity, R.id.totalCoins));
        // RESULT_OK with no data intent: the test expects the activity to use the output Uri it
        // chose and to pass that same Uri as both images to CroppingActivity.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CroppingActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(output.toString(), crop.getStringExtra("firstImage"));
        assertEquals(output.toString(), crop.getStringExtra("secondImage"));

        // With 0 coins the click shows the popup, and the started-activity queue stays empty.
        activity.findViewById(R.id.btnCamera).performClick();
        assertEquals("Please earn coins by watching video", message(ShadowDialog.getLatestDialog()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Error answers without a body leave the screen as it was. */
    @Test
    public void serverErrorsAreIgnored() throws Exception {
        // ServerTest assigns BASE_URL again before every test, so this append affects only this
        // test. Each API call now lands on a path the server does not know.
        MyConstant.BASE_URL += "missing/";
        MainActivity activity = start();
        // The coin update and MoreApplications are started only for their failing requests; the
        // test just runs through them without asserting on them.
        MainActivity.updateCoinJson("3");
        Robolectric.buildActivity(MoreApplications.class).setup();
        activity.findViewById(R.id.btnMoreAppsHome).performClick();
        final View progress = ShadowDialog.getLatestDialog().findViewById(R.id.progressImg1);
        // Waits until the progress image is hidden, then settle() gives late failing answers time
        // to arrive, so the final check sees that txt1 stayed empty.
        waitFor(() -> progress.getVisibility() == View.GONE);
        settle();
        assertEquals("", text(activity, R.id.txt1));
    }

    /**
     * Inserts an image entry through the content resolver and returns its Uri, so picks look like
     * gallery items.
     */
    private Uri picture(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The gallery answers with the picked pictures' uris. */
    @Test
    public void galleryNeedsExactlyTwoPictures() {
        // Granting storage read before start lets the gallery button go straight to the chooser,
        // with no permission request in between.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = start();
        activity.findViewById(R.id.btnGallery).performClick();
        // The chooser intent is kept as the key that receiveResult needs to route results back to
        // the activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri first = picture("first"), second = picture("second");
        // The two picks are placed in ClipData, as multi-select results carry them; the label is
        // empty.
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CroppingActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(first.toString(), crop.getStringExtra("firstImage"));
        assertEquals(second.toString(), crop.getStringExtra("secondImage"));

        // Adding to the same ClipData changes the already built picked intent, so the second
        // result carries three Uris and should bring the "Select 2 Images" toast.
        clip.addItem(new ClipData.Item(picture("third")));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        assertEquals("Select 2 Images", ShadowToast.getTextOfLatestToast());
        // A cancelled result with no data should give the "nothing picked" toast.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
    }
}
