/*
 * Feeds a RecyclerView of posts, each with a full-width image sized from the post's stored
 * dimensions, a like count and heart button, a share button and, on some rows, a banner ad.
 * onBindViewHolder sets each row from the post and the stored login. The holder's listeners handle
 * likes and shares, updating the row at once and then sending a like or unlike request through
 * ServiceGenerator. addMore appends new posts, and lastAdPosition carries ad placement state from
 * one bind to the next.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.interfaces.RequestInterface;
import pelnobex.couple.traditional.photo.suit.model.ImagePojo;
import pelnobex.couple.traditional.photo.suit.model.Post_list;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;
import pelnobex.couple.traditional.photo.suit.utils.ServiceGenerator;
import pelnobex.couple.traditional.photo.suit.utils.UserSharePreferences;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    Activity activity;
    /**
     * Holds the one-based display position of the last row given an ad; it only grows, so where
     * ads land depends on the order in which rows are first bound.
     */
    int lastAdPosition = 0;
    UserSharePreferences usp = new UserSharePreferences();
    private ArrayList<Post_list> posts;
    private boolean isPause = false;
    private boolean isDestroyed = false;
    private boolean isResumed = false;

    public DataAdapter(Activity mContext, ArrayList<Post_list> dataList) {
        this.posts = dataList;
        this.activity = mContext;
    }

    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feed_items, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Moves the icon row to the top of its parent's drawing order, and invalidate asks for a
        // redraw so the new order shows.
        holder.linlayIcon.bringToFront();
        holder.linlayIcon.invalidate();

        // The share icon is made visible when the post's user id equals the user id kept in
        // preferences.
        if (posts.get(position).getUser_id().equals(usp.getUserId(activity))) {
            holder.shareFeed.setVisibility(View.VISIBLE);
        }

        // The heart's tag is set together with its background so the click handler can read which
        // state is shown; users who are not logged in see the outline heart.
        if (usp.getIsLogin(activity)) {
            if (posts.get(position).getIs_fav().equals("1")) {
                holder.likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heartfill));
                holder.likeBtn.setTag(R.drawable.ic_heartfill);
            } else {
                holder.likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heart));
                holder.likeBtn.setTag(R.drawable.ic_heart);
            }
        } else {
            holder.likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heart));
            holder.likeBtn.setTag(R.drawable.ic_heart);
        }

        // Show a banner ad on every third item
        if (position != 0 && position > lastAdPosition) {

            int displayPosition = position + 1;
            if (displayPosition % 3 == 0) {
                lastAdPosition = displayPosition;
                holder.linLayAdView.setVisibility(View.VISIBLE);
                MyConstant.showBannerAd(holder.linLayAdView, activity);
            } else {
                holder.linLayAdView.setVisibility(View.GONE);
            }
        }

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // The cast applies to the width before dividing, so this is float division; both values
        // are parsed from strings, and a non-numeric one throws NumberFormatException.
        float widthAspectRatio = (float) Integer.parseInt(posts.get(position).getImg_width()) / Integer.parseInt(posts.get(position).getImg_height());
        final ViewGroup.LayoutParams lp = holder.feedImage.getLayoutParams();
        lp.width = screenWidth;
        // The height keeps the image's proportions at full screen width: a 1080x1350 image on a
        // 720-pixel screen gives a ratio of 0.8 and a height of 900.
        lp.height = (int) (lp.width / widthAspectRatio);
        holder.totalLikes.setText(posts.get(position).getLike_count());
        holder.feedImage.setLayoutParams(lp);
        Glide.with(activity).load(posts.get(position).getImg()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                holder.progressImg.setVisibility(View.GONE);
                holder.feedImage.bringToFront();
                holder.feedImage.invalidate();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                holder.progressImg.setVisibility(View.GONE);
                holder.feedImage.bringToFront();
                holder.feedImage.invalidate();
                return false;
            }
        }).into(holder.feedImage);
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Sends the unlike request asynchronously after the click handler has already updated the row;
     * a null body is ignored, and a network failure only shows a toast, leaving the heart and
     * count as they are.
     */
    private void unLikeFeed(String post_id, final String user_id) {

        ServiceGenerator.createService(RequestInterface.class, "basic", "YOUR_PASSWORD").feedsUnLike(MyConstant.feed_unlike, post_id, user_id).enqueue(new Callback<ImagePojo>() {
            @Override
            public void onResponse(Call<ImagePojo> call, Response<ImagePojo> response) {
                ImagePojo obj = response.body();
                if (obj == null) {
                    return;
                }
                Log.d("response", obj.toString());

                if (obj.getStatus().equals("1")) {
                } else if (obj.getStatus().equals("0")) {
                }
            }

            @Override
            public void onFailure(Call<ImagePojo> call, Throwable t) {
                Toast.makeText(activity, "Check Network Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void likeFeed(String post_id, final String user_id) {

        // Follows the same flow as unLikeFeed against the like endpoint, with an extra key
        // argument; the status in the reply is read but changes nothing.
        ServiceGenerator.createService(RequestInterface.class, "basic", "YOUR_PASSWORD").feedsLike(MyConstant.feed_like, post_id, user_id, "YOUR_API_KEY").enqueue(new Callback<ImagePojo>() {
            @Override
            public void onResponse(Call<ImagePojo> call, Response<ImagePojo> response) {
                ImagePojo obj = response.body();
                if (obj == null) {
                    return;
                }
                Log.d("response", obj.toString());

                if (obj.getStatus().equals("1")) {
                } else if (obj.getStatus().equals("0")) {
                }
            }

            @Override
            public void onFailure(Call<ImagePojo> call, Throwable t) {
                Log.d("Error", String.valueOf(t.getMessage()));
                Toast.makeText(activity, "Check Network Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes the bitmap into the MediaStore image collection and returns the resulting URI for
     * sharing, or null if the insert fails.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }


    /**
     * Appends only posts not already in the list, checked with Post_list's equals;
     * notifyDataSetChanged runs once per incoming item and not at all when more is empty.
     */
    public void addMore(ArrayList<Post_list> more) {
        for (int i = 0; i < more.size(); i++) {
            if (!posts.contains(more.get(i))) {
                posts.add(more.get(i));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, and RecyclerView reuses a holder only for the
        // same type, so each row keeps a holder of its own.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView feedImage;
        LinearLayout linLayAdView;
        TextView totalLikes;
        Button likeBtn;
        ImageView shareFeed;
        ProgressBar progressImg;
        LinearLayout linlayIcon;

        public ViewHolder(View view) {
            super(view);
            feedImage = (ImageView) view.findViewById(R.id.feedImage);
            progressImg = (ProgressBar) view.findViewById(R.id.progressBar);
            linlayIcon = (LinearLayout) view.findViewById(R.id.linlayIcons);
            totalLikes = (TextView) view.findViewById(R.id.totalLikes);
            likeBtn = (Button) view.findViewById(R.id.likeFeed);
            shareFeed = (ImageView) view.findViewById(R.id.shareFeed);
            linLayAdView = (LinearLayout) view.findViewById(R.id.linlayAdView);

            shareFeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyConstant.showProgressDialog(activity);

                    // The cast requires the drawable Glide set to be a BitmapDrawable; the bitmap
                    // is written to MediaStore by getImageUri, and the URI is shared under the
                    // app's package name.
                    Bitmap icon = ((BitmapDrawable) feedImage.getDrawable()).getBitmap();

                    Uri bmpUri = getImageUri(activity, icon);

                    MyConstant.shareWithOther(activity, bmpUri, "pelnobex.couple.traditional.photo.suit", "Couple Traditional Photo Suits");

                }
            });

            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (usp.getIsLogin(activity)) {
                        // The tag holds the drawable id set at bind or by an earlier click, which
                        // shows whether the outline heart is shown; the count changes by one from
                        // the text on screen before the request is sent.
                        if (likeBtn.getTag().equals(R.drawable.ic_heart)) {
                            likeBtn.setTag(R.drawable.ic_heartfill);
                            likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heartfill));
                            int likes = Integer.parseInt(totalLikes.getText().toString()) + 1;
                            totalLikes.setText("" + likes);
                            likeFeed(posts.get(getAdapterPosition()).getPost_id(), usp.getUserId(activity));
                        } else {
                            likeBtn.setTag(R.drawable.ic_heart);
                            likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heart));
                            int likes = Integer.parseInt(totalLikes.getText().toString()) - 1;
                            totalLikes.setText("" + likes);
                            // An unlike is sent with the logged-in user's id.
                            unLikeFeed(posts.get(getAdapterPosition()).getPost_id(), usp.getUserId(activity));
                        }
                    } else {
                        Toast.makeText(activity, "Please Login First", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }
}
