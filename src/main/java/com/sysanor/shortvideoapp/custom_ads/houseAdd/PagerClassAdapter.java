/*
 * Feeds the carousel. For each position, ViewPager calls instantiateItem, which inflates
 * nativepageritem, adds it to the container, and fills in the media image, name and title. It
 * returns the view itself as the page key. isViewFromObject then matches pages by identity, and
 * destroyItem removes that same view when the page leaves the pager's kept range. Tapping a page
 * opens its ad URL.
 */
package com.sysanor.shortvideoapp.custom_ads.houseAdd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.custom_ads.NativeAdModel;

import java.util.ArrayList;

public class PagerClassAdapter extends PagerAdapter {

    public ArrayList<NativeAdModel.Datass> datassArrayList;
    public Context context;


    public PagerClassAdapter(Context context, ArrayList<NativeAdModel.Datass> datassArrayList) {
        this.datassArrayList = datassArrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datassArrayList.size();
    }

    @Override
    public boolean isViewFromObject( View view, Object object) {
        // Correct only because instantiateItem returns the inflated view itself as the key object.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ViewGroup viewGroup =(ViewGroup) LayoutInflater.from(context).inflate(R.layout.nativepageritem,container,false);
        // inflate was told not to attach the view, and a PagerAdapter must add each page to the
        // container itself.
        container.addView(viewGroup);
        ImageView img = viewGroup.findViewById(R.id.ads_icon);
        TextView ads_name = viewGroup.findViewById(R.id.ads_name);
        TextView title = viewGroup.findViewById(R.id.title);

        // Center-crops first and then rounds the corners with a 16-pixel radius, so the rounding
        // applies to the cropped frame.
        Glide.with(context).load(datassArrayList.get(position).getAds_media()).transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(16))).into(img);
        ads_name.setText(datassArrayList.get(position).getAds_name());
        title.setText(datassArrayList.get(position).getAds_title());

        viewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Uri uri =  Uri.parse(datassArrayList.get(position).getAds_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets a non-activity context start the viewer; any failure, such as
                    // a null URL, is only printed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        return viewGroup;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View)object);
    }
}
