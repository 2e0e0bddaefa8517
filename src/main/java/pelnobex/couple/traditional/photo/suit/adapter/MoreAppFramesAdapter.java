/*
 * Lists other applications with their icon and name, each icon fetched by Glide with a spinner
 * shown only while it loads. Tapping a row's field area opens that app's store page through
 * MyConstant.redirectToPlayStore, using the app's package name. Either share control sends a text
 * built from the app name and a store link. Every handler reads the row's current adapter position
 * at click time, so it follows the caller's list, which is held by reference.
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
import android.widget.Button;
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
import pelnobex.couple.traditional.photo.suit.activities.MoreApplications;
import pelnobex.couple.traditional.photo.suit.custom.RoundImageView;
import pelnobex.couple.traditional.photo.suit.interfaces.OnItemSelectListener;
import pelnobex.couple.traditional.photo.suit.model.Application_list;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

public class MoreAppFramesAdapter extends RecyclerView.Adapter<MoreAppFramesAdapter.MyViewHolder> {

    Activity activity;
    OnItemSelectListener onItemSelectListener;
    ArrayList<Application_list> moreAppList;

    /**
     * The MoreApplications screen serves as the Activity for Glide requests, store redirects and
     * sharing.
     */
    public MoreAppFramesAdapter(MoreApplications moreApplications, ArrayList<Application_list> appList) {
        this.moreAppList = appList;
        this.activity = moreApplications;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_app_list, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder yourViewHolder, final int i) {


        // The spinner is turned back on at every bind because a reused holder may still have it
        // hidden from an earlier load.
        yourViewHolder.progressImg.setVisibility(View.VISIBLE);
        // Both callbacks only hide the spinner and return false, so Glide still sets the icon, or
        // its failure result, on the view.
        Glide.with(activity).load(moreAppList.get(i).getApplication_icon()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                yourViewHolder.progressImg.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                yourViewHolder.progressImg.setVisibility(View.GONE);
                return false;
            }
        }).into(yourViewHolder.imageView);
        yourViewHolder.txtview.setText(moreAppList.get(i).getApplication_name());
    }

    @Override
    public int getItemCount() {
        return moreAppList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtview;
        RoundImageView imageView;
        ProgressBar progressImg;
        LinearLayout fieldLinlay;
        LinearLayout appLinkShare;
        LinearLayout appRedirect;
        Button appbtnLinkShare;
        Button appbtnRedirect;

        public MyViewHolder(final View view) {
            super(view);

            imageView = view.findViewById(R.id.appImage);
            progressImg = view.findViewById(R.id.progressImg);
            txtview = view.findViewById(R.id.appName);
            fieldLinlay = view.findViewById(R.id.fieldLinlay);
            appLinkShare = view.findViewById(R.id.appLinkShare);
            appbtnLinkShare = view.findViewById(R.id.appbtnLinkShare);

            // The whole field area acts as the open-in-store control for the row.
            fieldLinlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyConstant.redirectToPlayStore(activity, moreAppList.get(getAdapterPosition()).getPackage_name());
                }

            });

            appLinkShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, name Foo and package com.example.foo yield "Hey, Download Foo
                    // from here : " followed by the store details address ending in
                    // id=com.example.foo. The name is also passed separately as the second
                    // argument.
                    MyConstant.shareOtherApplicationtext(activity, moreAppList.get(getAdapterPosition()).getApplication_name(), "Hey, Download " + moreAppList.get(getAdapterPosition()).getApplication_name() + " from here : https://play.google.com/store/apps/details?id=" + moreAppList.get(getAdapterPosition()).getPackage_name());
                }
            });
            appbtnLinkShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the same message as the layout share control above, so both controls
                    // behave identically.
                    MyConstant.shareOtherApplicationtext(activity, moreAppList.get(getAdapterPosition()).getApplication_name(), "Hey, Download " + moreAppList.get(getAdapterPosition()).getApplication_name() + " from here : https://play.google.com/store/apps/details?id=" + moreAppList.get(getAdapterPosition()).getPackage_name());
                }
            });


        }
    }
}
