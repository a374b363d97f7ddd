/*
 * Click handler that ignores the clicked view and calls the activity's onBackPressed, giving the
 * same result as the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.activity.FullVideoCreationActivity;

public final class FullVideoBackListener implements View.OnClickListener {
  public final FullVideoCreationActivity activity;

  public FullVideoBackListener(FullVideoCreationActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
