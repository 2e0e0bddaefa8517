/*
 * Displays a horizontal strip of round thumbnails drawn from the resource ids in Data2 items and
 * reports taps to the caller. Each holder registers itself as the click listener of its image. A
 * tap forwards the clicked view and its layout position to the OnItemSelectListener given at
 * construction, so all selection handling lives in the caller.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.custom.RoundImageView;
import pelnobex.couple.traditional.photo.suit.interfaces.OnItemSelectListener;
import pelnobex.couple.traditional.photo.suit.model.Data2;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    /**
     * Starts as an immutable empty list, and the constructor replaces it with the caller's list,
     * which is held by reference.
     */
    List<Data2> horizontalList = Collections.emptyList();
    Activity activity;
    OnItemSelectListener onItemSelectListener;

    public HorizontalAdapter(List<Data2> horizontalList, Activity activity, OnItemSelectListener onItemSelectListener) {
        this.horizontalList = horizontalList;
        this.activity = activity;
        this.onItemSelectListener = onItemSelectListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_menu, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder yourViewHolder, final int i) {
        // A logo is shown while the image loads, and a search icon is shown if loading fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.logo);
        requestOptions.error(R.drawable.ic_action_search);

        // imageId is passed as an Integer, which Glide treats as an Android resource id rather
        // than as a path or URL.
        Glide.with(activity).load(Integer.valueOf(horizontalList.get(i).imageId)).apply(requestOptions).into(yourViewHolder.imageView);


    }
    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtview;
        RoundImageView im2;
        RoundImageView imageView;

        public MyViewHolder(final View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is the position as currently drawn on screen. It can briefly
            // differ from the adapter position while list updates are still pending.
            onItemSelectListener.onClick(view, getLayoutPosition());
        }

    }
}
