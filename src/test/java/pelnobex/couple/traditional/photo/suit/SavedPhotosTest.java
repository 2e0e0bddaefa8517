/*
 * Checks the saved-photos grid and the image viewer it opens. Two small JPEG files written into
 * MyConstant.getSavedFolder() must appear as two grid items. The share button in either screen
 * must send the file of the chosen item. The viewer is built from the intent SavedActivity
 * started, so the page it opens on comes from the thumbnail click.
 */
package pelnobex.couple.traditional.photo.suit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import pelnobex.couple.traditional.photo.suit.activities.ImageViewActivity;
import pelnobex.couple.traditional.photo.suit.activities.SavedActivity;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SavedPhotosTest extends ServerTest {

    @Test
    public void savedPhotosShareAndOpenTheViewer() throws Exception {
        File folder = MyConstant.getSavedFolder();
        // The folder may not exist in a fresh run, and FileOutputStream would throw without it.
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            // An 8 by 8 bitmap is enough to give a decodable JPEG; its pixels do not matter.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        // Runs the main thread's queued work, such as filling the grid, before the child count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = saved.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).findViewById(R.id.appLinkbtnShare).performClick();
        // The expected path comes from the static galleryImages list, so that list's order must
        // match the grid's.
        assertEquals(Uri.fromFile(new File(SavedActivity.galleryImages.get(1))), sharedFile(saved));

        grid.getChildAt(1).findViewById(R.id.thumbImage).performClick();
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class,
                shadowOf(saved).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer opens on index 1, the thumbnail that was tapped.
        assertEquals(1, pager.getCurrentItem());
        // The share button is taken from pager child 0, and the expected file is still the one at
        // index 1 of galleryImages.
        pager.getChildAt(0).findViewById(R.id.appLinkbtnShare).performClick();
        assertEquals(Uri.fromFile(new File(SavedActivity.galleryImages.get(1))), sharedFile(viewer));
    }

    private static Uri sharedFile(Activity activity) {
        // The started activity is a chooser; the real ACTION_SEND intent is wrapped in its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
