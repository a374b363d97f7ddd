/*
 * No-op OnItemClickListener for places where the adapter needs a listener but clicks should do
 * nothing; INSTANCE can be reused because it keeps no state.
 */
package app.ui.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.adapter.Watch_Videos_Adapter;
import com.sysanor.shortvideoapp.model.VideoList_Model;

public final class VideoItemClickListener implements Watch_Videos_Adapter.OnItemClickListener {
  public static final VideoItemClickListener INSTANCE = new VideoItemClickListener();

  // Item clicks are ignored.
  @Override
  public void onItemClick(int position,VideoList_Model.Datas.Datass item,View view) {
  }
}
