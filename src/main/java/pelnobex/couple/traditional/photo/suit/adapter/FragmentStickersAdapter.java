/*
 * Lists frames or stickers as rounded thumbnails loaded from each item's frame image and lets the
 * user pick one. A tap stores the picked frame image in the static
 * NewEditingActivityfinal.stickerUrl and finishes the hosting activity. The choice reaches the
 * rest of the app only through that shared field, which is why the field is written before the
 * activity finishes.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.activities.NewEditingActivityfinal;
import pelnobex.couple.traditional.photo.suit.custom.RoundImageView;
import pelnobex.couple.traditional.photo.suit.interfaces.OnItemSelectListener;
import pelnobex.couple.traditional.photo.suit.model.FramesList;

public class FragmentStickersAdapter extends RecyclerView.Adapter<FragmentStickersAdapter.MyViewHolder> {

    Activity activity;
    OnItemSelectListener onItemSelectListener;
    ArrayList<FramesList> horizontalList;

    public FragmentStickersAdapter(ArrayList<FramesList> horizontalList, Activity activity) {
        this.horizontalList = horizontalList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_menu, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The loading drawable shows until the image arrives, and the launcher icon replaces it if
        // the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.error(R.mipmap.ic_launcher);

        Glide.with(activity)
                .load(horizontalList.get(position).getFrame_image())
                .apply(requestOptions)
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundImageView imageView;
        RoundImageView im2;
        LinearLayout borderRelLayout;
        LinearLayout lastborderRelLayout;

        public MyViewHolder(View view) {
            super(view);

            imageView = (RoundImageView) view.findViewById(R.id.imageview);
            borderRelLayout = (LinearLayout) view.findViewById(R.id.borderRelLayout);
            // The LinearLayout is built in code from the activity, so the activity field must be
            // set before any holder is created; the layout is not attached to the item view.
            lastborderRelLayout = new LinearLayout(activity);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition picks the item at click time, and the static field is
                    // written before finish so it already holds the choice when the hosting
                    // activity ends.
                    NewEditingActivityfinal.stickerUrl = horizontalList.get(getAdapterPosition()).getFrame_image();
                    activity.finish();
                }
            });
        }
    }

}
