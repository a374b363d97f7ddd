/*
 * Like-button handler for a video row. Unless the heart icon counts as the red one, it asks the
 * adapter that owns the holder to update counts for this item.
 */
package app.ui.adapter.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.R;
import com.sysanor.shortvideoapp.adapter.Watch_Videos_Adapter;
import com.sysanor.shortvideoapp.model.VideoList_Model;

public final class LikeClickListener implements View.OnClickListener {
  public final Watch_Videos_Adapter.CustomViewHolder holder;

  public final VideoList_Model.Datas.Datass item;

  public final Watch_Videos_Adapter.CustomViewHolder viewHolder;

  public LikeClickListener(Watch_Videos_Adapter.CustomViewHolder h,VideoList_Model.Datas.Datass i,Watch_Videos_Adapter.CustomViewHolder vh) {
    holder = h;
    item = i;
    viewHolder = vh;
  }

  @Override
  public void onClick(View view) {
    // Compares the ImageView's current Drawable object with one loaded from resources, using != on
    // the references.
    if (holder.iv_like.getDrawable() != holder.getAdapter().context.getResources().getDrawable(R.drawable.ic_heart_red)) {
      // The adapter comes from holder, while viewHolder is the holder passed on to SetCounts along
      // with the item id and the literal 4.
      holder.getAdapter().SetCounts(item.getId(), 4, viewHolder);
    }
  }
}
