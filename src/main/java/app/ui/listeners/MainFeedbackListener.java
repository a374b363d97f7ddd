/*
 * Drawer menu click handler that closes the main activity's navigation drawers and then starts
 * FeedbackActivity with an explicit intent, using the main activity as its context.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.sysanor.shortvideoapp.activity.FeedbackActivity;
import com.sysanor.shortvideoapp.activity.MainActivity;

public final class MainFeedbackListener implements View.OnClickListener {
  public final MainActivity activity;

  public MainFeedbackListener(MainActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View view) {
    // Closes the drawer so it is already shut on return.
    activity.drawerLayout.closeDrawers();
    activity.startActivity(new Intent(activity, FeedbackActivity.class));
  }
}
