/*
 * Inset listener that removes only the top system inset; INSTANCE can be shared because it keeps
 * no state.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowInsets;

public final class VideoInsetsListener implements View.OnApplyWindowInsetsListener {
  public static final VideoInsetsListener INSTANCE = new VideoInsetsListener();

  // Keeps the system window insets except the top one.
  @Override
  public WindowInsets onApplyWindowInsets(View view,WindowInsets insets) {
    // The view applies the insets first; then a copy is returned with the top value set to 0. For
    // example, insets of 0, 63, 0, 126 become 0, 0, 0, 126.
    WindowInsets applied = view.onApplyWindowInsets(insets);
    return applied.replaceSystemWindowInsets(applied.getSystemWindowInsetLeft(), 0,
        applied.getSystemWindowInsetRight(), applied.getSystemWindowInsetBottom());
  }
}
