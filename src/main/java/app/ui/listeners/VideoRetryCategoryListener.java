/*
 * Retry button that dismisses the error dialog, fetches the video list again for the category id
 * fixed at construction, then sets the activity's isLoading to false.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.sysanor.shortvideoapp.activity.VideoActivity;

public final class VideoRetryCategoryListener implements View.OnClickListener {
  public final VideoActivity activity;

  public final Dialog dialog;

  public final int catId;

  public VideoRetryCategoryListener(VideoActivity act,Dialog d,int id) {
    activity = act;
    dialog = d;
    catId = id;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    // Because catId is copied when the listener is built, later changes to the activity's cat_id
    // do not affect which category is fetched.
    activity.fetchVideoList(catId);
    activity.isLoading = false;
  }
}
