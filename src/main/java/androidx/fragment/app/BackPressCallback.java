package androidx.fragment.app;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Activity;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.reminder.list.ToolbarClickListener;

import home.Activity_List;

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
            case 3: {
                // The list: close the drawer, else leave selection, else close search, else leave.
                Activity_List list = (Activity_List) activity;
                DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else if (list.actionBarWrapper.getVisibility() == View.VISIBLE) {
                    new ToolbarClickListener(list, 1).onClick(null);
                } else if (list.searchToolbar.getVisibility() == View.VISIBLE) {
                    new ToolbarClickListener(list, 0).onClick(null);
                } else {
                    list.finish();
                }
                break;
            }
            default:
                // Kinds 1, 4-8: back does what the screen's Up does.
                ((AppCompatActivity) activity).onSupportNavigateUp();
                break;
        }
    }
}
