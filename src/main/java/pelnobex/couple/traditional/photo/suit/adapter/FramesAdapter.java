/*
 * Shows frame images loaded by Glide from each Frame_list's image value, with a per-row progress
 * indicator that is hidden once loading ends, whether it succeeds or fails. Tapping a row's image
 * container stores that frame's image link in a static field of NewEditingActivityfinal and
 * finishes the host activity, so the choice is handed over through shared static state rather than
 * a result intent. addMore appends only the items the list does not already contain and refreshes
 * the view.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.activities.NewEditingActivityfinal;
import pelnobex.couple.traditional.photo.suit.model.Frame_list;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.ViewHolder> {

    /**
     * Held by reference, so addMore appends into the same list object the caller passed to the
     * constructor.
     */
    private ArrayList<Frame_list> frameList;
    int num = 1;
    Activity activity;
    private boolean isPause = false, isDestroyed = false, isResumed = false;

    public FramesAdapter(Activity activity, ArrayList<Frame_list> frameList) {
        this.frameList = frameList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list_frames, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The duplicate check is the list's contains, which relies on Frame_list's equals. For
     * example, an existing list [A, B] plus moreItems [B, C] gives [A, B, C]. An empty moreItems
     * changes nothing and triggers no refresh, because the refresh call sits inside the loop.
     */
    public void addMore(ArrayList<Frame_list> moreItems){
        for (int i=0; i<moreItems.size(); i++){
            if(!frameList.contains(moreItems.get(i))){
                frameList.add(moreItems.get(i));
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Both callbacks only hide the row's spinner and return false, so Glide still sets the
        // drawable, or applies its failure handling, on myImage.
        Glide.with(activity).load(frameList.get(i).getFrame_img())
                .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                viewHolder.progressImg.setVisibility(View.GONE);
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                viewHolder.progressImg.setVisibility(View.GONE);
                return false;
            }
        }).into(viewHolder.myImage);


    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for and never shares it between rows.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView myImage;
        ProgressBar progressImg;
        RelativeLayout relImage;
        LinearLayout linLayAdView;
        AdView mAdView;


        public ViewHolder(View itemView) {
            super(itemView);

            myImage = itemView.findViewById(R.id.myImage);
            progressImg = itemView.findViewById(R.id.progressImg);
            relImage = itemView.findViewById(R.id.relImage);
            linLayAdView = (LinearLayout) itemView.findViewById(R.id.linlayAdView);
            // Each holder builds its own banner-sized AdView tied to the host activity, with a
            // fixed ad unit id.
            mAdView = new AdView(activity);
            mAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            mAdView.setAdSize(AdSize.BANNER);


            relImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reads the row's position in the data at click time, so
                    // the link matches the tapped item even after items have been inserted earlier
                    // in the list.
                    NewEditingActivityfinal.imageLink = frameList.get(getAdapterPosition()).getFrame_img();
                    activity.finish();
                }
            });
        }
    }
}
