/*
 * Fills the grid cells from the ad list. Each cell shows the ad icon loaded by Glide with a
 * spinner until it arrives, shows the ad name as a selected label, and opens the ad URL on tap.
 * RecyclerView asks getItemCount for the size, calls onCreateViewHolder to inflate ads_itms, then
 * calls onBindViewHolder for each position. MyVholder keeps the three child views, so binding does
 * not search the layout again.
 */
package com.sysanor.shortvideoapp.custom_ads.houseAdd;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.custom_ads.NativeAdModel;

import java.util.ArrayList;

public class AdAdapter  extends RecyclerView.Adapter<AdAdapter.MyVholder> {
    /**
     * The constructor replaces this with the caller's list by reference, so the adapter reads that
     * same list; RecyclerView shows changes to it only after the adapter is notified.
     */
    public ArrayList<NativeAdModel.Datass> adsList = new ArrayList<>();

    public Context context;

    @Override
    public int getItemCount() {
        return adsList.size();
    }

    @NonNull
    @Override
    public MyVholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.ads_itms, parent, false);
        return new MyVholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyVholder holder, final int position) {
        // The listener hides the spinner once the image is ready. Both callbacks return false, so
        // Glide still places the image or the error drawable itself. If loading fails, the spinner
        // stays visible.
        Glide.with(context).load(adsList.get(position).getAds_icon()).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean a) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.singal_item);
        holder.ads_text.setText(adsList.get(position).getAds_name());
        // Selecting the label lets a marquee ellipsize setting in the layout scroll long names.
        holder.ads_text.setSelected(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri =  Uri.parse(adsList.get(position).getAds_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK is required because context can be the application context, as
                    // HotAppsActivity passes, and that context cannot start an activity without
                    // it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    public class MyVholder extends  RecyclerView.ViewHolder{

        public ImageView singal_item;
        public TextView ads_text;
        public ProgressBar progressBar;

        public MyVholder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            singal_item = itemView.findViewById(R.id.ads_singal_item);
            ads_text = itemView.findViewById(R.id.ads_text);
        }
    }

    public AdAdapter(Context mContext, ArrayList<NativeAdModel.Datass> adsList) {
        this.context = mContext;
        this.adsList = adsList;
    }
}
