/*
 * Composes the final picture inside editArea. The two cropped bitmaps that CroppingActivity left
 * in MyConstant go into zoomable face views under a frame image, so both must be set before this
 * screen starts. The tool menu opens the frames, stickers or text screens, or shows the effects
 * strip, and onResume adds whatever those screens left in static fields. A frame strip is filled
 * from the first page of server frames, and an effect applies one colour matrix to both faces.
 * Save draws all of editArea into a JPEG in MyConstant's saved folder.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.adapter.EffectsHorizontalAdapter;
import pelnobex.couple.traditional.photo.suit.adapter.HorizontalAdapter;
import pelnobex.couple.traditional.photo.suit.adapter.LoadMoreFramesAdapter;
import pelnobex.couple.traditional.photo.suit.interfaces.OnItemSelectListener;
import pelnobex.couple.traditional.photo.suit.interfaces.RequestInterface;
import pelnobex.couple.traditional.photo.suit.model.Data;
import pelnobex.couple.traditional.photo.suit.model.Data2;
import pelnobex.couple.traditional.photo.suit.model.FramePojo;
import pelnobex.couple.traditional.photo.suit.model.Frame_list;
import pelnobex.couple.traditional.photo.suit.model.FramesList;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;
import pelnobex.couple.traditional.photo.suit.utils.ServiceGenerator;

/**
 * The two cropped faces under a suit frame, with frames, stickers, text and colour effects added
 * from the tool menu; Save writes the composed square as a JPEG into the app's picture folder.
 */
public class NewEditingActivityfinal extends AppCompatActivity {
    /**
     * Set from outside this activity to a frame or sticker URL; onResume uses a non-empty value
     * once, then resets it to "".
     */
    public static String imageLink = "", stickerUrl = "";

    /**
     * Colour matrices in the order of the effects strip: original, grayscale, sepia, invert.
     */
    static final float[][] EFFECTS = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {.3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, 0, 0, 0, 1, 0},
            {.39f, .77f, .19f, 0, 0, .35f, .69f, .17f, 0, 0, .27f, .53f, .13f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};

    /**
     * Container drawn into the saved bitmap. Stickers and texts are added to it as children, so
     * they are saved with the faces and frame.
     */
    FrameLayout editArea;
    /**
     * Zoomable views, so each face can be panned and scaled under the frame before saving.
     */
    ImageViewTouch face1, face2;
    ImageView frameImage;
    RecyclerView menuRecyclerView, effectsRecyclerView, framesRecyclerView;
    TextView btnSave;
    /**
     * Backing list of the frame strip; the callback fills it and then calls notifyDataSetChanged.
     */
    ArrayList<FramesList> framesLists = new ArrayList<>();
    LoadMoreFramesAdapter loadMoreFramesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_editing);

        editArea = (FrameLayout) findViewById(R.id.editArea);
        face1 = (ImageViewTouch) findViewById(R.id.face1);
        face2 = (ImageViewTouch) findViewById(R.id.face2);
        frameImage = (ImageView) findViewById(R.id.frameImage);
        menuRecyclerView = (RecyclerView) findViewById(R.id.menuRecyclerView);
        effectsRecyclerView = (RecyclerView) findViewById(R.id.effectsRecyclerView);
        framesRecyclerView = (RecyclerView) findViewById(R.id.framesRecyclerView);
        btnSave = (TextView) findViewById(R.id.btnSave);

        face1.setImageBitmap(MyConstant.CROPPED_BITMAP_1);
        face2.setImageBitmap(MyConstant.CROPPED_BITMAP_2);

        // Menu positions 0 to 2 open these screens by index. Position 3, effects, is past the end
        // of the array and shows the effects strip instead.
        final Class[] screens = {FramesActivity.class, StickersActivity.class, TextEditingActivity.class};
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The icon order must match the screens array and the else branch above.
        menuRecyclerView.setAdapter(new HorizontalAdapter(Arrays.asList(new Data2(R.drawable.menu_frames),
                new Data2(R.drawable.menu_stickers), new Data2(R.drawable.menu_text), new Data2(R.drawable.menu_effects)),
                this, new OnItemSelectListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < screens.length) {
                    startActivity(new Intent(NewEditingActivityfinal.this, screens[position]));
                } else {
                    effectsRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        }));

        effectsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectsRecyclerView.setAdapter(new EffectsHorizontalAdapter(Arrays.asList(new Data(R.drawable.effect_original),
                new Data(R.drawable.effect_gray), new Data(R.drawable.effect_sepia), new Data(R.drawable.effect_invert)),
                this, new OnItemSelectListener() {
            @Override
            public void onClick(View view, int position) {
                // Example: position 1 applies the grayscale row, where each colour channel becomes
                // .3R + .59G + .11B, so both faces turn grey. Position 0 is the identity and
                // restores the colours. The same filter goes on both faces.
                face1.setColorFilter(new ColorMatrixColorFilter(EFFECTS[position]));
                face2.setColorFilter(new ColorMatrixColorFilter(EFFECTS[position]));
            }
        }));

        framesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        loadMoreFramesAdapter = new LoadMoreFramesAdapter(framesLists, this, new OnItemSelectListener() {
            @Override
            public void onClick(View view, int position) {
                // Tapping a frame loads its image URL into frameImage over the faces; the adapter
                // position indexes framesLists directly.
                Glide.with(NewEditingActivityfinal.this).load(framesLists.get(position).getFrame_image()).into(frameImage);
            }
        });
        framesRecyclerView.setAdapter(loadMoreFramesAdapter);

        // Only offset "0", the first page, is requested; the strip never asks for more.
        Call<FramePojo> framePojoCall = ServiceGenerator.createService(RequestInterface.class, "basic", "1234")
                .framesList(MyConstant.frames_list, "9", "", "0");
        framePojoCall.enqueue(new Callback<FramePojo>() {
            @Override
            public void onResponse(Call<FramePojo> call, Response<FramePojo> response) {
                FramePojo framePojo = response.body();
                if (framePojo != null && framePojo.getStatus().equals("1")) {
                    // Each Frame_list's image is wrapped as a FramesList, the type the strip
                    // adapter holds.
                    for (Frame_list frame : framePojo.getFrame_list()) {
                        framesLists.add(new FramesList(frame.getFrame_img()));
                    }
                    loadMoreFramesAdapter.notifyDataSetChanged();
                }
            }

            // Failures leave the frame strip empty.
            @Override
            public void onFailure(Call<FramePojo> call, Throwable t) {
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drawing editArea at its on-screen size captures the faces with their zoom and
                // filter, the frame, the stickers and the text as they are shown.
                Bitmap bitmap = Bitmap.createBitmap(editArea.getWidth(), editArea.getHeight(), Bitmap.Config.ARGB_8888);
                editArea.draw(new Canvas(bitmap));
                File folder = MyConstant.getSavedFolder();
                // Creates the folder if it doesn't exist. Its result isn't checked, so a failure
                // shows up as an IOException when the file stream opens.
                folder.mkdirs();
                try {
                    // The name is Photo_ followed by the current time in milliseconds, so saves
                    // made at different milliseconds get different files.
                    FileOutputStream out = new FileOutputStream(new File(folder, "Photo_" + System.currentTimeMillis() + ".jpg"));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    Toast.makeText(NewEditingActivityfinal.this, "Photo saved", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(NewEditingActivityfinal.this, "Photo not saved", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adds what the frames, stickers and text screens handed back, each once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!imageLink.equals("")) {
            Glide.with(this).load(imageLink).into(frameImage);
            imageLink = "";
        }
        if (!stickerUrl.equals("")) {
            ImageView sticker = new ImageView(this);
            // The sticker is a third of editArea's width and height, centred; for example, a
            // 900x900 area gives a 300x300 sticker. Each resume with a URL adds another sticker,
            // and earlier ones stay.
            editArea.addView(sticker, new FrameLayout.LayoutParams(editArea.getWidth() / 3, editArea.getHeight() / 3, Gravity.CENTER));
            Glide.with(this).load(stickerUrl).into(sticker);
            stickerUrl = "";
        }
        if (!MyConstant.EDITED_TEXT.equals("")) {
            TextView textView = new TextView(this);
            textView.setText(MyConstant.EDITED_TEXT);
            textView.setTextSize(28);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (MyConstant.EDITED_TEXT_FONTFAMILY > 0) {
                // Zero means no font was picked and keeps the default typeface. For example, a
                // value of 2 selects typefaces.get(1), DEFAULT_BOLD.
                textView.setTypeface(TextEditingActivity.typefaces.get(MyConstant.EDITED_TEXT_FONTFAMILY - 1));
            }
            // The text goes at the bottom centre of editArea, at 28sp in colorPrimary. Each resume
            // with text adds a new view.
            editArea.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            // Reset, so the same text isn't added again on the next resume.
            MyConstant.EDITED_TEXT = "";
        }
    }
}
