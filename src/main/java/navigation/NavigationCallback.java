package navigation;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

/**
 * material's back-callback delegate: starts listening for back events on the view.
 */
public interface NavigationCallback {
  /**
   * Called with the view on which listening for back events starts.
   */
  void onChanged(NavigationView handler, View view, boolean priorityOverlay);
}
