/*
 * Click handler that asks the adapter owning the captured holder to download the item's thumbnail,
 * passing false as the last argument. It differs from ThumbDownloadForcedListener only in that
 * flag.
 */
package app.ui.adapter.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.adapter.Watch_Videos_Adapter;
import com.sysanor.shortvideoapp.model.VideoList_Model;

public final class ThumbDownloadListener implements View.OnClickListener {
  /**
   * Used only to reach the adapter; viewHolder is the holder handed to downloadThumb.
   */
  public final Watch_Videos_Adapter.CustomViewHolder holder;

  public final VideoList_Model.Datas.Datass item;

  public final Watch_Videos_Adapter.CustomViewHolder viewHolder;

  public ThumbDownloadListener(Watch_Videos_Adapter.CustomViewHolder h,VideoList_Model.Datas.Datass i,Watch_Videos_Adapter.CustomViewHolder vh) {
    holder = h;
    item = i;
    viewHolder = vh;
  }

  @Override
  public void onClick(View view) {
    // holder.getAdapter() is the enclosing adapter. Item and viewHolder are captured at bind time.
    holder.getAdapter().downloadThumb(item.getId(), item.getVideo_thumb(), viewHolder, false);
  }
}
