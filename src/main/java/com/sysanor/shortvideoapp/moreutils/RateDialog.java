/*
 * Dialog with two buttons: rate now opens the app's store page and then dismisses, and rate later
 * only dismisses.
 */
package com.sysanor.shortvideoapp.moreutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;

import com.sysanor.shortvideoapp.R;

/**
 * Asks the user to rate the app on its store page. With finishOnClose the activity finishes once
 * the dialog is dismissed.
 */
public class RateDialog extends Dialog {

    public RateDialog(final Activity activity, boolean finishOnClose) {
        super(activity);
        // This must come before setContentView, because the window rejects feature requests once
        // its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);

        findViewById(R.id.rate_now).setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SnakeUtils.PLAY_STORE_URL + activity.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            dismiss();
        });

        findViewById(R.id.rate_later).setOnClickListener(v -> dismiss());

        if (finishOnClose) {
            // This fires on every dismissal, including rate later and a back-press cancel, since a
            // cancel ends in dismiss.
            setOnDismissListener(dialog -> activity.finish());
        }
    }
}
