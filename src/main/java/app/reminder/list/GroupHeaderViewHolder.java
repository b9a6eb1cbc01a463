package app.reminder.list;

import android.view.View;
import android.widget.TextView;

import i1.z0_2;

/**
 * Holder for a group header row showing title and subtitle.
 */
public final class GroupHeaderViewHolder extends z0_2 {
    public TextView titleView;
    public TextView subheaderView;

    public GroupHeaderViewHolder(View view) {
        super(view);
    }
}
