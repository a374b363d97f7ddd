/*
 * Click handler that closes the host MainActivity's drawer, then shares the app's store link as
 * plain text. It reads the activity's drawerLayout field, which must already be set when a click
 * arrives.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.sysanor.shortvideoapp.activity.MainActivity;
import com.sysanor.shortvideoapp.moreutils.SnakeUtils;

public final class ShareAppListener implements View.OnClickListener {
  public final MainActivity activity;

  public ShareAppListener(MainActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View view) {
    activity.drawerLayout.closeDrawers();
    // Shares the app's store link through the system chooser.
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    // The store prefix ends in id=, so appending the package name gives the app's own listing
    // link.
    intent.putExtra(Intent.EXTRA_TEXT, SnakeUtils.PLAY_STORE_URL + activity.getPackageName());
    activity.startActivity(Intent.createChooser(intent, "Share via"));
  }
}
