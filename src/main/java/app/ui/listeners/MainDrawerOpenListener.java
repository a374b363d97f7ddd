package app.ui.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.util.text.StringBuilders;

import com.sysanor.shortvideoapp.activity.MainActivity;

public final class MainDrawerOpenListener implements View.OnClickListener {
  public final MainActivity activity;

  public MainDrawerOpenListener(MainActivity act) {
    activity = act;
  }

  // Opens the left (gravity 3) drawer.
  @Override
  public void onClick(View v) {
    DrawerLayout drawer = activity.drawerLayout;
    // Looks the drawer up on every click, so a drawer added to the layout later is still found.
    View drawerView = drawer.findDrawerWithGravity(3);
    if (drawerView != null) {
      // The second argument makes the drawer slide open with animation.
      drawer.openDrawer(drawerView, true);
    } else {
      // A layout with no left drawer makes this click crash the app.
      throw new IllegalArgumentException(StringBuilders.of("No drawer view found with gravity ").append(DrawerLayout.gravityToString(3)).toString());
    }
  }
}
