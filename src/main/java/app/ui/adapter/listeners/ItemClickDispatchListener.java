/*
 * Forwards a click on a video row to an OnItemClickListener. It passes the position and item
 * captured when this listener was built, together with the view that was clicked.
 */
package app.ui.adapter.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.adapter.Watch_Videos_Adapter;
import com.sysanor.shortvideoapp.model.VideoList_Model;

public final class ItemClickDispatchListener implements View.OnClickListener {
  public final Watch_Videos_Adapter.OnItemClickListener listener;

  public final int position;

  public final VideoList_Model.Datas.Datass item;

  public ItemClickDispatchListener(Watch_Videos_Adapter.OnItemClickListener l,
                            int position,
                            VideoList_Model.Datas.Datass item) {
    listener = l;
    this.position = position;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // Uses the position fixed at construction, not one read from the view or holder at click time.
    listener.onItemClick(position, item, view);
  }
}
