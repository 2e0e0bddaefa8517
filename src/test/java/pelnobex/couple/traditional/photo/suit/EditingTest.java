/*
 * Drives the editing flow under Robolectric against the server from ServerTest: cropping two
 * picked photos, choosing frames, stickers, text and effects from the editor's tool menu, and
 * saving the result. Photos are solid colours, so each step can be checked by reading one pixel of
 * what is drawn. Screens the editor starts are built from the intent it fired. The editor is then
 * paused and resumed so it takes up the choice made there.
 */
package pelnobex.couple.traditional.photo.suit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import pelnobex.couple.traditional.photo.suit.activities.*;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixes the screen size so layouts, and the pixel positions read from them, come out the same on
 * every run.
 */
@Config(qualifiers = "w360dp-h640dp")
public class EditingTest extends ServerTest {

    static Bitmap square(int color) {
        return photo(color, 300, 300);
    }

    /**
     * Solid colour, so any pixel read back tells which photo it came from.
     */
    static Bitmap photo(int color, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Renders what the view shows now, children included, into a bitmap of its current size. The
     * view must already be laid out, because createBitmap rejects a zero width or height.
     */
    static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static void tap(Activity a, int list, int position, int id) {
        // Runs pending main looper work first so the list is laid out; otherwise
        // findViewHolderForAdapterPosition returns null.
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * Writes a lossless PNG to a temp file and returns its file uri as a string, the form the crop
     * screen's extras take here.
     */
    static String png(int color, int width, int height) throws Exception {
        File f = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(f);
        photo(color, width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(f).toString();
    }

    ActivityController<NewEditingActivityfinal> editor() {
        // A red first face and a blue second one, as if cropping had run, so the editor starts
        // with two known pictures.
        MyConstant.CROPPED_BITMAP_1 = square(Color.RED);
        MyConstant.CROPPED_BITMAP_2 = square(Color.BLUE);
        return Robolectric.buildActivity(NewEditingActivityfinal.class).setup();
    }

    /** Taps the editor's tool menu row and starts the screen it asks for. */
    static <T extends Activity> T open(Activity editor, int row, Class<T> screen) {
        tap(editor, R.id.menuRecyclerView, row, R.id.imageview);
        // The last intent the editor fired. The assertion checks that the tapped row asked for the
        // expected screen before that screen is built.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void cropsBothPhotosAndOpensEditor() throws Exception {
        Intent intent = new Intent().putExtra("firstImage", png(Color.RED, 240, 320))
                .putExtra("secondImage", png(Color.BLUE, 320, 240));
        CroppingActivity a = Robolectric.buildActivity(CroppingActivity.class, intent).setup().get();
        ImageView crop = a.findViewById(R.id.cropImageView);
        waitFor(() -> crop.getDrawable() != null);
        a.findViewById(R.id.btnCrop).performClick();
        waitFor(() -> crop.getDrawable() != null);
        a.findViewById(R.id.btnCrop).performClick();
        // Pixel 150,150 lies inside each crop, so the red photo must end up first and the blue one
        // second.
        assertEquals(Color.RED, MyConstant.CROPPED_BITMAP_1.getPixel(150, 150));
        assertEquals(Color.BLUE, MyConstant.CROPPED_BITMAP_2.getPixel(150, 150));
        assertEquals(NewEditingActivityfinal.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void framesScreenAndStripSetTheFrame() throws Exception {
        ActivityController<NewEditingActivityfinal> c = editor();
        NewEditingActivityfinal e = c.get();
        View area = e.findViewById(R.id.editArea);
        FramesActivity frames = open(e, 0, FramesActivity.class);
        waitFor(() -> ((RecyclerView) frames.findViewById(R.id.framesRecyclerView)).getAdapter().getItemCount() > 1);
        tap(frames, R.id.framesRecyclerView, 1, R.id.relImage);
        // Picking a frame closes the frames screen at once. The editor's pause and resume then
        // bring the choice back to it.
        assertTrue(frames.isFinishing());
        c.pause().resume();
        // Pixel 2,150 sits at the left edge of the edit area, where the chosen frame is drawn.
        waitFor(() -> drawn(area).getPixel(2, 150) == Color.rgb(0, 137, 123));
        // Once a frame is chosen, the editor's own strip lists 4 frames, and picking its first one
        // changes the frame again.
        waitFor(() -> ((RecyclerView) e.findViewById(R.id.framesRecyclerView)).getAdapter().getItemCount() == 4);
        tap(e, R.id.framesRecyclerView, 0, R.id.imageview);
        waitFor(() -> drawn(area).getPixel(2, 150) == Color.rgb(216, 27, 96));
    }

    @Test
    public void framesPageToTheEndAndARepeatedPageAddsNothing() throws Exception {
        RecyclerView list = Robolectric.buildActivity(FramesActivity.class).setup().get().findViewById(R.id.framesRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The first scroll to the end loads the second page. Moving up 10 pixels and down again
        // reaches the end a second time. Only 2 new frames may appear, because entries with equal
        // frame ids are the same.
        list.scrollBy(0, 5000);
        list.scrollBy(0, -10);
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Gives any late answer time to arrive before the count is checked again.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void stickerFromACategoryIsAdded() throws Exception {
        ActivityController<NewEditingActivityfinal> c = editor();
        FrameLayout area = c.get().findViewById(R.id.editArea);
        StickersActivity s = open(c.get(), 1, StickersActivity.class);
        View page = s.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.stickerRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(s, R.id.stickerRecyclerView, 0, R.id.imageview);
        assertTrue(s.isFinishing());
        c.pause().resume();
        // The edit area holds two children beforehand, so index 2 is the added sticker, whose
        // picture loads afterwards.
        ImageView sticker = (ImageView) area.getChildAt(2);
        waitFor(() -> sticker.getDrawable() != null);
    }

    @Test
    public void emptyCategoryShowsNoData() throws Exception {
        StickersActivity s = Robolectric.buildActivity(StickersActivity.class).setup().get();
        ViewPager pager = s.findViewById(R.id.viewPager);
        pager.setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        // Page 3 is found by the tag FragmentPagerAdapter gives it, made of the pager id and the
        // position.
        View party = s.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView();
        waitFor(() -> party.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void textInChosenFontIsAdded() throws Exception {
        ActivityController<NewEditingActivityfinal> c = editor();
        FrameLayout area = c.get().findViewById(R.id.editArea);
        TextEditingActivity t = open(c.get(), 2, TextEditingActivity.class);
        ((EditText) t.findViewById(R.id.etText)).setText("Love");
        // Font row 3 must give the serif typeface, and the sample already shows the typed text.
        tap(t, R.id.fontRecyclerView, 3, R.id.fontfamilytext);
        assertEquals("Love", TextEditingActivity.tvSample.getText().toString());
        t.findViewById(R.id.btnDone).performClick();
        c.pause().resume();
        TextView text = (TextView) area.getChildAt(2);
        assertEquals("Love", text.getText().toString());
        assertEquals(Typeface.SERIF, text.getTypeface());
        // A second resume must not add the text again, so the child count stays 3.
        c.pause().resume();
        assertEquals(3, area.getChildCount());
    }

    @Test
    public void effectChangesTheFaces() throws Exception {
        NewEditingActivityfinal e = editor().get();
        View face = e.findViewById(R.id.face1);
        // Menu row 3 shows the effects strip inside the editor instead of starting a screen. The
        // face stays red until an effect is tapped.
        tap(e, R.id.menuRecyclerView, 3, R.id.imageview);
        assertEquals(Color.RED, drawn(face).getPixel(75, 150));
        tap(e, R.id.effectsRecyclerView, 3, R.id.imageview);
        assertEquals(Color.CYAN, drawn(face).getPixel(75, 150));
        RecyclerView strip = e.findViewById(R.id.effectsRecyclerView);
        ImageView first = strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview);
        waitFor(() -> first.getDrawable() != null);
        // Clearing a thumbnail and rebinding checks that the adapter sets the image again on each
        // bind.
        first.setImageDrawable(null);
        strip.getAdapter().notifyDataSetChanged();
        waitFor(() -> first.getDrawable() != null);
    }

    @Test
    public void saveWritesTheComposedPicture() throws Exception {
        NewEditingActivityfinal e = editor().get();
        e.findViewById(R.id.btnSave).performClick();
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        File[] saved = MyConstant.getSavedFolder().listFiles();
        Bitmap photo = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        // The saved picture has the edit area's width. The colour checks use rough thresholds to
        // allow some change in colour when saving.
        assertEquals(e.findViewById(R.id.editArea).getWidth(), photo.getWidth());
        assertTrue(Color.red(photo.getPixel(75, 150)) > 200 && Color.green(photo.getPixel(75, 150)) < 50);
        assertTrue(Color.blue(photo.getPixel(225, 150)) > 200 && Color.red(photo.getPixel(225, 150)) < 50);
    }
}
