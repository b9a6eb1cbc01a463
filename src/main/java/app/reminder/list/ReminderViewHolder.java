/*
 * Holds the views of one reminder row in the flat list; ReminderListAdapter finds each view once
 * when creating the holder and fills it on every bind.
 */
package app.reminder.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ReminderViewHolder extends RecyclerView.ViewHolder {
    // Holder for single line item
    public TextView titleView;
    public TextView dateTimeView;
    public TextView repeatDescView;
    public TextView todayFlagView;
    public ImageView categoryIconView;
    /**
     * Shown only while the reminder is selected, with an animation when it is switched on.
     */
    public ImageView checkBoxView;

    public ReminderViewHolder(View itemView) {
        super(itemView);
    }
}
