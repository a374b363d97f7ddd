/*
 * Click handler that ignores the clicked view and forwards to the activity's onClickHome, so the
 * navigation logic stays in the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.activity.FullVideoCreationActivity;

public final class FullVideoHomeListener implements View.OnClickListener {
  public final FullVideoCreationActivity activity;

  public FullVideoHomeListener(FullVideoCreationActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.onClickHome();
  }
}
