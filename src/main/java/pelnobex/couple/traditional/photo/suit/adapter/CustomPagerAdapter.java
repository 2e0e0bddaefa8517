/*
 * Pages through a list of image paths in a ViewPager, each page a zoomable image with share
 * controls. instantiateItem inflates row_image_show, loads the image with Glide, adds the page to
 * the container and returns the view itself as the page key. destroyItem removes that same view,
 * and isViewFromObject matches pages by identity.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

public class CustomPagerAdapter extends PagerAdapter {

    ArrayList<String> galleryImages;
    Context activity;
    LayoutInflater mLayoutInflater;

    public CustomPagerAdapter(Context context, ArrayList<String> imageUrls) {
        activity = context;
        galleryImages = imageUrls;
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return galleryImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the inflated view as the page's
        // key object.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = mLayoutInflater.inflate(R.layout.row_image_show, container, false);

        ImageViewTouch imageView = (ImageViewTouch) itemView.findViewById(R.id.imageView);

        LinearLayout appLinkShare = (LinearLayout) itemView.findViewById(R.id.appLinkShare);

        Button appLinkbtnShare = (Button) itemView.findViewById(R.id.appLinkbtnShare);

        // One listener serves both the layout and the button; it builds a file URI from the path
        // at this page's captured position, so entries are expected to be local file paths.
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.fromFile(new File(galleryImages.get(position)));
                MyConstant.shareWithOther(activity, uri, activity.getPackageName(), "Couple Traditional Photo Suits");
            }
        };
        appLinkShare.setOnClickListener(share);
        appLinkbtnShare.setOnClickListener(share);

        // The loading drawable shows while the image loads and the launcher icon if it fails;
        // fitCenter scales the whole image to fit the view, and dontAnimate drops the transition.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.fitCenter();
        requestOptions.dontAnimate();
        requestOptions.error(R.mipmap.ic_launcher);

        Glide.with(activity)
                .load(galleryImages.get(position))
                .apply(requestOptions)
                .into(imageView);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
