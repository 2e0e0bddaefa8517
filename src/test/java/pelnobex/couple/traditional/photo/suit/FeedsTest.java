/*
 * Checks the feed screen against the server from ServerTest: coins shown, paging to the last post,
 * likes that need a login and change the count on screen and on the server, and posting and
 * sharing a picture. Failing calls are made by pointing BASE_URL at a path that does not exist,
 * and the screen must cope.
 */
package pelnobex.couple.traditional.photo.suit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import pelnobex.couple.traditional.photo.suit.activities.FeedsActivity;
import pelnobex.couple.traditional.photo.suit.interfaces.RequestInterface;
import pelnobex.couple.traditional.photo.suit.model.Post_list;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;
import pelnobex.couple.traditional.photo.suit.utils.ServiceGenerator;
import pelnobex.couple.traditional.photo.suit.utils.UserSharePreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class FeedsTest extends ServerTest {

    FeedsActivity activity;
    RecyclerView list;
    UserSharePreferences usp = new UserSharePreferences();

    private void open() throws Exception {
        activity = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.feedRecyclerView);
        // The first page has 3 posts.
        waitForCount(3);
    }

    private void waitForCount(final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        });
    }

    private View row(int position) {
        // Scrolling and idling bind the row so its view holder can be read.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsCoinsAndPagesThroughTheFeed() throws Exception {
        usp.setUserCoins(RuntimeEnvironment.getApplication(), 4);
        // A dialog is left open on another activity. The feed must close it through the shared
        // static in MyConstant once it loads.
        MyConstant.showProgressDialog(Robolectric.setupActivity(Activity.class));
        open();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("4", FeedsActivity.feedCoins.getText().toString());
        row(2);
        // Every visible row must have hidden its progress bar, meaning its picture finished
        // loading.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                boolean loaded = list.getChildCount() > 1;
                for (int i = 0; i < list.getChildCount(); i++) {
                    loaded &= list.getChildAt(i).findViewById(R.id.progressBar).getVisibility() == View.GONE;
                }
                return loaded;
            }
        });
        // Reaching row 2 loads a second page of 3, and row 5 a last page with 1 post. The count
        // must stay 7 at row 6, since no further page comes.
        waitForCount(6);
        row(5);
        waitForCount(7);
        row(6);
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void likeNeedsLoginThenRaisesAndUnlikeLowersTheCount() throws Exception {
        open();
        row(1).findViewById(R.id.likeFeed).performClick();
        // Liking while logged out only shows a toast.
        assertEquals("Please Login First", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Logging in reloads the feed from its first page.
                return usp.getIsLogin(activity) && list.getAdapter().getItemCount() == 3;
            }
        });
        View post6 = row(1);
        post6.findViewById(R.id.likeFeed).performClick();
        // The count changes on screen before the server answers; waitForServerCount then checks
        // that the server stored it.
        assertEquals("1", ((TextView) post6.findViewById(R.id.totalLikes)).getText().toString());
        waitForServerCount("1");
        post6.findViewById(R.id.likeFeed).performClick();
        assertEquals("0", ((TextView) post6.findViewById(R.id.totalLikes)).getText().toString());
        waitForServerCount("0");

        // Further calls now fail. Clicking, logging in and scrolling must not crash, and settle
        // lets pending work finish.
        MyConstant.BASE_URL += "missing/";
        post6.findViewById(R.id.likeFeed).performClick();
        post6.findViewById(R.id.likeFeed).performClick();
        activity.findViewById(R.id.btnLogin).performClick();
        row(2);
        settle();
    }

    private void waitForServerCount(final String count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Asks the server directly for the first page and reads the second post, the one
                // row 1 shows.
                Post_list post6 = ServiceGenerator.createService(RequestInterface.class, "basic", "1234")
                        .feedList(MyConstant.feed_list, "k", "android", "0", "").execute().body().getPost_list()[1];
                return post6.getLike_count().equals(count);
            }
        });
    }

    @Test
    public void postedPictureIsOwnAndShared() throws Exception {
        // Logged in as user 102, so a post this user adds is their own and shows the share button.
        usp.setUserId(RuntimeEnvironment.getApplication(), "102");
        usp.setIsLogin(RuntimeEnvironment.getApplication(), true);
        open();
        File png = new File(activity.getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        activity.findViewById(R.id.btnPost).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A post is detected by the list getting a new adapter, not just a changed count.
        final RecyclerView.Adapter before = list.getAdapter();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != before && list.getAdapter().getItemCount() > 0 && row(0).findViewById(R.id.shareFeed).getVisibility() == View.VISIBLE
                        && ((ImageView) row(0).findViewById(R.id.feedImage)).getDrawable() != null;
            }
        });
        row(0).findViewById(R.id.shareFeed).performClick();
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent must carry the
        // picture as a stream.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With calls failing, a second post must end in the error toast.
        MyConstant.BASE_URL += "missing/";
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Something went wrong".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
