/*
 * Opens a swipe pager over SavedActivity.galleryImages and shows the index given in the extra
 * position, or the first picture if the extra is absent. The list is read from SavedActivity's
 * static field, so SavedActivity must have filled it first.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.adapter.CustomPagerAdapter;

/**
 * Pages through the saved pictures that SavedActivity listed, from the tapped one.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_pager);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new CustomPagerAdapter(this, SavedActivity.galleryImages));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
