/*
 * Shows saved creation videos as thumbnails, one mycreation_video_list row per path string in
 * videosList, with Glide loading each one. Each bind sizes the image to half the screen width less
 * 16dp, with a portrait height of 16/9 of that width. Tapping a thumbnail stores its path in the
 * static SnakeUtils.path and also passes it as the SAVED_FILE_PATH extra to
 * FullVideoCreationActivity. The context must be an Activity, because binding casts it.
 */
package com.sysanor.shortvideoapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.activity.FullVideoCreationActivity;
import com.sysanor.shortvideoapp.moreutils.SnakeUtils;

import java.util.List;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyViewHolder> {

    public List<String> videosList;
    public Context context;

    public MyCreationAdapter(Context context, List<String> videosList) {
        this.context = context;
        this.videosList = videosList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        // Metrics are read again on every bind, and the cast throws ClassCastException if the
        // context is not an Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Half the screen width, minus 16dp
        int width = displayMetrics.widthPixels / 2;
        width -= dpToPx((Activity) context, 16);

        // Height of the ImageView follows a 16:9 portrait ratio of that width
        ViewGroup.LayoutParams imageParams = myViewHolder.effectImageView.getLayoutParams();
        // Example: a 1080 px screen at density 3 gives 540 - 48 = 492 px, and getVideoHeight(540,
        // 492) returns 16*492/9 = 874 after integer division.
        imageParams.height = getVideoHeight(540, width);
        myViewHolder.effectImageView.setLayoutParams(imageParams);

        Glide.with(context).load(videosList.get(position)).into(myViewHolder.effectImageView);

        myViewHolder.effectImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FullVideoCreationActivity.class);
                // The path is written to the shared static field before the activity starts, and
                // it keeps the last tapped path until something overwrites it.
                SnakeUtils.path = videosList.get(position);
                intent.putExtra(SnakeUtils.SAVED_FILE_PATH, SnakeUtils.path);
                context.startActivity(intent);
            }
        });
    }

    /**
     * A first argument of 540 picks the portrait height, 16/9 of the second argument, and any
     * other value picks 9/16. The only call here passes 540.
     */
    private int getVideoHeight(int videoWidth, int videoHeight) {
        if (videoWidth == 540) {
            return (16 * videoHeight) / 9;
        }
        return (9 * videoHeight) / 16;
    }

    @Override
    public int getItemCount() {
        return videosList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView effectImageView;

        public MyViewHolder(View view) {
            super(view);
            effectImageView = view.findViewById(R.id.iv_theme_image);
        }
    }

    public static int dpToPx(Activity activity, float dp) {
        // The cast truncates the float from applyDimension, so 16dp at density 1.75 gives 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
