/*
 * Opens the URL held in the main activity's link field with an ACTION_VIEW intent started in a new
 * task.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sysanor.shortvideoapp.activity.MainActivity;

public final class MainLinkOpenListener implements View.OnClickListener {
  public final MainActivity activity;

  public MainLinkOpenListener(MainActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    // Any failure, such as a null link or no installed app able to handle the URI, is caught and
    // only printed.
    try {
      Uri uri = Uri.parse(activity.link);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
