/*
 * Click handler that ignores the clicked view and forwards to the activity's onClickFacebook, so
 * the share logic stays in the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.activity.FullVideoCreationActivity;

public final class FullVideoFacebookListener implements View.OnClickListener {
  public final FullVideoCreationActivity activity;

  public FullVideoFacebookListener(FullVideoCreationActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.onClickFacebook();
  }
}
