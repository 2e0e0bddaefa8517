/*
 * Collects the absolute path of every file in MyConstant's saved folder into a static list and
 * shows them two per row. The list is rebuilt in each onCreate. It is the same object
 * ImageViewActivity pages through, so grid positions match pager positions.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.adapter.SavedPhotoesAdapter;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

/**
 * Grid of the pictures in the saved folder; ImageViewActivity pages through the same list.
 */
public class SavedActivity extends AppCompatActivity {

    public static ArrayList<String> galleryImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);

        galleryImages = new ArrayList<>();
        // listFiles returns null when the folder doesn't exist or can't be read, and the grid then
        // stays empty. The order is whatever listFiles gives; no sort is applied.
        File[] files = MyConstant.getSavedFolder().listFiles();
        if (files != null) {
            for (File file : files) {
                galleryImages.add(file.getAbsolutePath());
            }
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new SavedPhotoesAdapter(this, galleryImages));
    }
}
