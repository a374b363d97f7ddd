/*
 * Retry button for a failed load: it dismisses the error dialog, fetches the video list again for
 * the activity's current cat_id, then clears isLoading.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.sysanor.shortvideoapp.activity.VideoActivity;

public final class VideoListRetryListener implements View.OnClickListener {
  public final VideoActivity activity;

  public final Dialog dialog;

  public VideoListRetryListener(VideoActivity act, Dialog d) {
    activity = act;
    dialog = d;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    // Reads cat_id when clicked, not when this listener was built.
    activity.fetchVideoList(activity.cat_id);
    activity.isLoading = false;
  }
}
