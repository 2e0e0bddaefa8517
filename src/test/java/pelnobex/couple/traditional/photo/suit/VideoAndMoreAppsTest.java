/*
 * Follows two paths out of MainActivity. In the first, a coin sync gives the video button the
 * tutorial icon, and a click plays the video code from the server's answer in
 * YoutubePlayerActivity's WebView. In the second, MoreApplications opens, and its rows open a
 * store page or share a text with the app's link. Each later activity is built from the intent the
 * previous one started, as a launch would pass it.
 */
package pelnobex.couple.traditional.photo.suit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import pelnobex.couple.traditional.photo.suit.activities.MainActivity;
import pelnobex.couple.traditional.photo.suit.activities.MoreApplications;
import pelnobex.couple.traditional.photo.suit.activities.YoutubePlayerActivity;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoAndMoreAppsTest extends ServerTest {

    @Test
    public void tutorialVideoPlaysTheSyncedCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The static device id is set after setup but before userCoinJson is called.
        MyConstant.ANDROID_ID = "device-1";
        MainActivity.userCoinJson("0", main);
        ImageView video = main.findViewById(R.id.iv_btnVideo);
        // The icon changes only after the coin answer is applied, so this wait also means the
        // video code is known before the click.
        waitFor(() -> shadowOf(video.getDrawable()).getCreatedFromResId() == R.drawable.ic_tutorial);

        video.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        // The expected code is what the server's answer carries, passed on under the videoCode
        // extra.
        assertEquals("AbCdEf12345", play.getStringExtra("videoCode"));
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
        WebView webView = player.findViewById(R.id.webView);
        // The player is expected to load the embed address built from that code.
        assertEquals("https://www.youtube.com/embed/AbCdEf12345", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void moreApplicationsOpenStoreAndShare() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.getMoreApps).performClick();
        MoreApplications more = Robolectric.buildActivity(MoreApplications.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // Waits for the four rows the server's app list yields before indexing into the list.
        waitFor(() -> list.getChildCount() == 4);

        list.getChildAt(1).findViewById(R.id.fieldLinlay).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.frames.love",
                shadowOf(more).getNextStartedActivity().getDataString());
        list.getChildAt(1).findViewById(R.id.appbtnLinkShare).performClick();
        Intent send = shadowOf(more).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text joins a fixed phrase, the app's name and its store link.
        assertEquals("Hey, Download Love Photo Frames from here : https://play.google.com/store/apps/details?id=com.example.frames.love",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
