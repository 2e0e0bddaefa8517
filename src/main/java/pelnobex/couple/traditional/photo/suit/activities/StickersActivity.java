/*
 * Builds a ViewPager with one StickersFragment per string in R.array.sticker_categories, with that
 * string as the page title. Each fragment gets its page index and the category string passed
 * twice.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.fragments.StickersFragment;

/**
 * One page of stickers per category of R.array.sticker_categories.
 */
public class StickersActivity extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);

        // Read once and final so the adapter's methods can use it; the page count and the titles
        // come from its length and its entries.
        final String[] categories = getResources().getStringArray(R.array.sticker_categories);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem is
        // called only for a page that has no fragment yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return StickersFragment.newInstance(position, categories[position], categories[position]);
            }

            @Override
            public int getCount() {
                return categories.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories[position];
            }
        });
    }
}
