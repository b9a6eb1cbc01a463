package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Back on a screen; the kind names the screen.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public final Activity activity;
    public final int kind;

    public BackPressCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            default:
                // Kinds 1, 4-8: back does what the screen's Up does.
                ((AppCompatActivity) activity).onSupportNavigateUp();
                break;
        }
    }
}
