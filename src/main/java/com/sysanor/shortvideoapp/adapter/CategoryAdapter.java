/*
 * Shows categories as hashtag-style text chips in a RecyclerView, one item_category row per
 * Category.Datas entry. Each bind reads the entry's selected flag to pick the highlighted look
 * (mybgclick, black text) or the plain look (mybg, white text). It also attaches a
 * CategorySelectListener built from this adapter and the row position. The adapter holds the
 * caller's list itself, so later changes to that list show up in getItemCount and later bindings.
 */
package com.sysanor.shortvideoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.listeners.CategorySelectListener;

import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.model.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyView> {

    public ArrayList<Category.Datas> datassArrayList = new ArrayList<>();
    public Context context;

    public CategoryAdapter(Context context, ArrayList<Category.Datas> datassArrayList) {
        // Replaces the empty list from the field initializer with the caller's list reference, not
        // a copy.
        this.datassArrayList = datassArrayList;
        this.context = context;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(MyView holder, final int position) {

        holder.textView.setText("#" + datassArrayList.get(position).getCategory_name());

        // Both branches set the background and the text colour because a recycled holder keeps the
        // look of the row it showed before.
        if(datassArrayList.get(position).isSelected()){
            holder.textView.setBackgroundResource(R.drawable.mybgclick);
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        else{
            holder.textView.setBackgroundResource(R.drawable.mybg);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }


        holder.textView.setOnClickListener(new CategorySelectListener(this,position));
    }

    @Override
    public int getItemCount() {
        return datassArrayList.size();
    }

    public class MyView extends RecyclerView.ViewHolder {
        public TextView textView;

        public MyView(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview);
        }
    }
}
