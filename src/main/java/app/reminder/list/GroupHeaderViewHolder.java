/*
 * Holds the title and subtitle text views of a group header row; GroupedListAdapter looks them up
 * when it creates the holder and fills them when it binds.
 */
package app.reminder.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subheaderView;

    public GroupHeaderViewHolder(View view) {
        super(view);
    }
}
