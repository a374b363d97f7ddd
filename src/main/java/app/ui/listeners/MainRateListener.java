/*
 * Drawer menu click handler that closes the drawers and then shows a new RateDialog built on the
 * main activity, with false as its second argument.
 */
package app.ui.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.activity.MainActivity;
import com.sysanor.shortvideoapp.moreutils.RateDialog;

public final class MainRateListener implements View.OnClickListener {
  public final MainActivity activity;

  public MainRateListener(MainActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View view) {
    // Closes the drawer before the dialog appears.
    activity.drawerLayout.closeDrawers();
    new RateDialog(activity, false).show();
  }
}
