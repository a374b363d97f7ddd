/*
 * Click handler that sends the click to the feedback activity's onBackPressed, so the view acts
 * like the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.activity.FeedbackActivity;

public final class FeedbackBackListener implements View.OnClickListener {
  public final FeedbackActivity activity;

  public FeedbackBackListener(FeedbackActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
