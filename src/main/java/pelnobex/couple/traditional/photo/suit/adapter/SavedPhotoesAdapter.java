/*
 * Feeds saved image file paths into a list of thumbnails loaded by Glide, each with a progress bar
 * that disappears when the load succeeds or fails. Every handler reads the holder's current
 * adapter position at click time. A thumbnail tap starts ImageViewActivity with that index as the
 * "position" extra. Both share controls turn the path into a file Uri and pass it, with the app's
 * package name and a fixed title, to MyConstant.shareWithOther.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.activities.ImageViewActivity;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

/**
 * Lists saved images by file path. Tapping a thumbnail opens the viewer at it; either share control
 * shares that file.
 */
public class SavedPhotoesAdapter extends RecyclerView.Adapter<SavedPhotoesAdapter.MyViewHolder> {

    /**
     * Each path serves both as the Glide load source and, wrapped in a File, as the share target.
     * The list is held by reference.
     */
    ArrayList<String> galleryImages;
    Context activity;

    public SavedPhotoesAdapter(Context activity, ArrayList<String> galleryImages) {
        this.activity = activity;
        this.galleryImages = galleryImages;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.save_photoes, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Glide loads the string path directly. Both callbacks return false, which leaves setting
        // the image or its error result to Glide.
        Glide.with(activity).load(galleryImages.get(position)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return galleryImages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to a single path, so a progress bar
        // hidden by an earlier load is never carried into another row.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout appLinkShare;
        ProgressBar progressBar;
        Button appLinkbtnShare;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.thumbImage);
            appLinkShare = itemView.findViewById(R.id.appLinkShare);
            appLinkbtnShare = itemView.findViewById(R.id.appLinkbtnShare);
            progressBar = itemView.findViewById(R.id.progressBar);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the index is sent, not the path, so ImageViewActivity has to resolve
                    // the index against its own list of images.
                    activity.startActivity(new Intent(activity, ImageViewActivity.class).putExtra("position", getAdapterPosition()));
                }
            });

            appLinkShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = "Couple Traditional Photo Suits";
                    Uri uri = Uri.fromFile(new File(galleryImages.get(getAdapterPosition())));
                    MyConstant.shareWithOther(activity, uri, activity.getPackageName(), title);
                }
            });

            appLinkbtnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = "Couple Traditional Photo Suits";
                    // Performs the same action as the layout share control above, including the
                    // same fixed title.
                    Uri uri = Uri.fromFile(new File(galleryImages.get(getAdapterPosition())));
                    MyConstant.shareWithOther(activity, uri, activity.getPackageName(), title);
                }
            });
        }
    }
}
