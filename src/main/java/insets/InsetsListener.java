package insets;

import android.view.View;

/** Gets the window insets applied to a view and returns the ones left. */
public interface InsetsListener {
    WindowInsetsWrapper onApplyInsets(View v, WindowInsetsWrapper insets);
}
