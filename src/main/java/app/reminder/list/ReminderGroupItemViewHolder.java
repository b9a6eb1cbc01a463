/*
 * Holds the views of one reminder row in the grouped list; GroupedListAdapter finds each view once
 * when creating the holder and fills it on every bind.
 */
package app.reminder.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ReminderGroupItemViewHolder extends RecyclerView.ViewHolder {
    // Holder for double line item
    public TextView titleView;
    public TextView dateTimeView;
    public TextView dateTime2View; // second date line
    public TextView repeatDescView;
    public ImageView categoryIconView;
    /**
     * Shown only while the reminder is selected, with an animation when it is switched on.
     */
    public ImageView checkBoxView;

    public ReminderGroupItemViewHolder(View view) {
        super(view);
    }
}
