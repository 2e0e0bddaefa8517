/*
 * Shows a list of apps in a RecyclerView, each row a logo loaded with Glide, a spinner and the
 * app's name, and opens the app's store page when the row's link area is tapped.
 * onCreateViewHolder inflates grid_item, and the holder attaches the click listener once per view;
 * onBindViewHolder fills the logo and name for a position. The backing list is the caller's list,
 * used by reference, and clicks read it at the current adapter position, so any change to it needs
 * a notify call.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.interfaces.OnItemSelectListener;
import pelnobex.couple.traditional.photo.suit.model.More_app_list;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.MyViewHolder> {

    Context activity;
    OnItemSelectListener onItemSelectListener;
    ArrayList<More_app_list> horizontalList;

    public AppsAdapter(ArrayList<More_app_list> horizontalList, Context activity) {
        this.horizontalList = horizontalList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The spinner is shown again on every bind because a recycled holder may have hidden it
        // for its previous item; either Glide callback hides it once the load ends.
        holder.progressImg.setVisibility(View.VISIBLE);
        Glide.with(activity).load(horizontalList.get(position).getLogo()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressImg.setVisibility(View.GONE);
                // Returning false lets Glide go on to put the loaded image, or its failure result,
                // into the target view itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressImg.setVisibility(View.GONE);

                return false;
            }
        }).into(holder.imageView);


        holder.txtview.setText(horizontalList.get(position).getApp_name());

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout btnAppLink;
        ProgressBar progressImg;
        TextView txtview;

        public MyViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.appIcon);
            btnAppLink = (LinearLayout) view.findViewById(R.id.btnAppLink);

            progressImg = (ProgressBar) view.findViewById(R.id.progressImg);
            txtview = (TextView) view.findViewById(R.id.appName);

            // The listener is attached once, when the holder is built, so it looks up the item at
            // click time through getAdapterPosition rather than capturing a bound position.
            btnAppLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String packageName = horizontalList.get(getAdapterPosition()).getPackage_name();
                    try {
                        // Opens the Play Store details web URL built from the package name; if no
                        // installed app can handle the view intent, the exception is swallowed and
                        // the tap does nothing.
                        activity.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });
        }
    }
}
