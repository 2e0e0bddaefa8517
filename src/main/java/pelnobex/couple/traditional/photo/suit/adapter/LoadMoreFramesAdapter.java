/*
 * Lists further frames, loaded by Glide from each FramesList's image value into round thumbnails.
 * A loading drawable shows until each image finishes, and the launcher icon shows on failure. Taps
 * on a thumbnail are passed, with the row's layout position, to the OnItemSelectListener supplied
 * by the caller. The caller also owns the backing list, since it is stored by reference.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.custom.RoundImageView;
import pelnobex.couple.traditional.photo.suit.interfaces.OnItemSelectListener;
import pelnobex.couple.traditional.photo.suit.model.FramesList;

public class LoadMoreFramesAdapter extends RecyclerView.Adapter<LoadMoreFramesAdapter.MyViewHolder> {

    /**
     * Glide.with accepts any Context. When the Context is an Activity, Glide ties its requests to
     * that activity's lifecycle.
     */
    Context activity;
    OnItemSelectListener onItemSelectListener;
    ArrayList<FramesList> framesList;

    public LoadMoreFramesAdapter(ArrayList<FramesList> framesList, Context activity, OnItemSelectListener onItemSelectListener) {
        this.framesList = framesList;
        this.activity = activity;
        this.onItemSelectListener = onItemSelectListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loade_more_frames, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder yourViewHolder, final int i) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.error(R.mipmap.ic_launcher);

        // Both callbacks return false, so Glide still applies the loaded drawable or the error
        // drawable to the view. The listener itself adds no behaviour.
        Glide.with(activity).load(framesList.get(i).getFrame_image()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                return false;
            }
        }).apply(requestOptions).into(yourViewHolder.imageView);

    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means a holder is only ever rebound to the row
        // it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return framesList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtview;
        RoundImageView imageView;
        ProgressBar progressImg;

        public MyViewHolder(final View view) {
            super(view);

            imageView = view.findViewById(R.id.imageview);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener receives the thumbnail view and its layout position, for example 2 for
            // the third item, and must map that back to framesList itself.
            onItemSelectListener.onClick(view, getLayoutPosition());
        }

    }
}
