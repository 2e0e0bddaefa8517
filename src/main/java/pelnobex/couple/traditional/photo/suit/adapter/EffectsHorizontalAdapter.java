/*
 * Shows a horizontal strip of effect thumbnails loaded from drawable resource ids and reports taps
 * to the OnItemSelectListener given in the constructor. Each holder is the click listener for its
 * own image and passes the tapped view and its layout position back, so the listener maps that
 * position into the same list.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.custom.RoundImageView;
import pelnobex.couple.traditional.photo.suit.interfaces.OnItemSelectListener;
import pelnobex.couple.traditional.photo.suit.model.Data;

public class EffectsHorizontalAdapter extends RecyclerView.Adapter<EffectsHorizontalAdapter.MyViewHolder> {

    List<Data> horizontalList = Collections.emptyList();
    OnItemSelectListener onItemSelectListener;
    Activity activity;

    public EffectsHorizontalAdapter(List<Data> horizontalList, Activity activity, OnItemSelectListener onItemSelectListener) {
        this.horizontalList = horizontalList;
        this.activity = activity;
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.effects_menu, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Integer.valueOf turns the value into an Integer, which Glide loads as an Android
        // resource id.
        Glide.with(activity).load(Integer.valueOf(horizontalList.get(position).getImageId())).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is reused only for the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RoundImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (RoundImageView) itemView.findViewById(R.id.imageview);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getLayoutPosition is the position as currently laid out, which can differ from the
            // adapter position while updates are pending.
            onItemSelectListener.onClick(view, getLayoutPosition());
        }
    }
}
