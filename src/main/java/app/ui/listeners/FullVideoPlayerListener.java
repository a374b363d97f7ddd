/*
 * Click handler that ignores the clicked view and forwards to the activity's onClickVideoPlayer,
 * so the playback logic stays in the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.activity.FullVideoCreationActivity;

public final class FullVideoPlayerListener implements View.OnClickListener {
  public final FullVideoCreationActivity activity;

  public FullVideoPlayerListener(FullVideoCreationActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.onClickVideoPlayer();
  }
}
