package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import com.sysanor.shortvideoapp.activity.MainActivity;

public final class MainDrawerOpenListener implements View.OnClickListener {
  public final MainActivity activity;

  public MainDrawerOpenListener(MainActivity act) {
    activity = act;
  }

  // Opens the left drawer.
  @Override
  public void onClick(View v) {
    // Slides the drawer open; a layout with no left drawer makes this click throw.
    activity.drawerLayout.openDrawer(Gravity.LEFT);
  }
}
