/*
 * Key listener that dismisses the stored dialog on the back key and reports the event as consumed.
 * Every other key returns false, so the dialog handles it normally.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogDismissKeyListener implements DialogInterface.OnKeyListener {
  public final Dialog dialog;

  public DialogDismissKeyListener(Dialog d) {
    dialog = d;
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode,
                       KeyEvent keyEvent) {
    // Matches on key code only, so the down event of a back press already dismisses.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dialog.dismiss();
      return true;
    }
    return false;
  }
}
