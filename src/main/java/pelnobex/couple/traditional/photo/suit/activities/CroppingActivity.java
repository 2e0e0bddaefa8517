/*
 * Two-step crop that stores both faces for the editor. The first photo, from the URI in the extra
 * firstImage, is loaded into the zoomable view, and each Crop press snapshots that view into a
 * bitmap. The first snapshot goes to MyConstant.CROPPED_BITMAP_1 and swaps in the secondImage
 * photo. The second goes to CROPPED_BITMAP_2 and opens the editor, which reads both statics, so
 * the two presses must come in that order.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

/**
 * Shows the two picked photos in turn in a zoomable square; Crop keeps what the square shows.
 */
public class CroppingActivity extends AppCompatActivity {

    ImageViewTouch cropImageView;
    TextView btnCrop;
    /**
     * False until the first face is stored; it decides which static slot the next snapshot fills.
     */
    boolean isFirstCropped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropping);

        cropImageView = (ImageViewTouch) findViewById(R.id.cropImageView);
        btnCrop = (TextView) findViewById(R.id.btnCrop);
        Glide.with(this).load(Uri.parse(getIntent().getStringExtra("firstImage"))).into(cropImageView);

        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drawing the view into a bitmap of its own on-screen width and height keeps just
                // the zoomed and panned area the user sees, not the whole source image.
                Bitmap bitmap = Bitmap.createBitmap(cropImageView.getWidth(), cropImageView.getHeight(), Bitmap.Config.ARGB_8888);
                cropImageView.draw(new Canvas(bitmap));
                if (isFirstCropped) {
                    MyConstant.CROPPED_BITMAP_2 = bitmap;
                    startActivity(new Intent(CroppingActivity.this, NewEditingActivityfinal.class));
                    finish();
                } else {
                    MyConstant.CROPPED_BITMAP_1 = bitmap;
                    isFirstCropped = true;
                    Glide.with(CroppingActivity.this).load(Uri.parse(getIntent().getStringExtra("secondImage"))).into(cropImageView);
                }
            }
        });
    }
}
