/*
 * Click handler that ignores the clicked view and forwards to the activity's onClickMore, so the
 * handling logic stays in the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.activity.FullVideoCreationActivity;

public final class FullVideoMoreListener implements View.OnClickListener {
  public final FullVideoCreationActivity activity;

  public FullVideoMoreListener(FullVideoCreationActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.onClickMore();
  }
}
