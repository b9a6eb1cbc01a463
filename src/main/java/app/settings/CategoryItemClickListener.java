package app.settings;

import alarm.clock.calendar.reminder.pro.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import preference.Activity_Categories;

/**
 * Highlights the tapped icon in the Activity_Categories grid and stores its position
 * as the new category icon selection.
 */
public final class CategoryItemClickListener implements GridView.OnItemClickListener {
    public final Activity_Categories activity;
    public final GridView gridView;

    public CategoryItemClickListener(Activity_Categories activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View clickedIcon, int i, long id) {
        // Clear the highlight of every icon
        for (int k = 0; ; k++) {
            try {
            if (k < gridView.getChildCount()) {
                    gridView.getChildAt(k).setBackgroundColor
                        (activity.getColor(android.R.color.transparent));
                } else {
                    break;
                }
            } catch (Exception e) {
                // Any failure while clearing ends the click without highlighting or storing the
                // new selection.
                return;
            }
        }

        // Highlight selected icon; failures are ignored
        try {
            clickedIcon.setBackgroundColor(activity.getColor(R.color.green_50));
            // Stored only after the highlight succeeds, so a failed highlight leaves the previous
            // selection in place.
            activity.selectedIcon = i;
        } catch (Exception e) {
        }
    }
}
