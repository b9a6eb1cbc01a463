/*
 * Adapter for the summary popup's reminder list. The caller must set inflater, resourceId,
 * reminderList, dateTimeFormatter and categoryIcons before the list is shown. onCreateViewHolder
 * inflates one row and looks up its views once. onBindViewHolder fills that row from the reminder
 * at the given position.
 */
package components;

import alarm.clock.calendar.reminder.pro.R;

import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.reminder.data.Reminder;

import java.util.ArrayList;
import java.util.HashMap;

import reminder.ui.CategoryMaps;
import reminder.ui.DateFormatter;

/**
 * Rows of the summary popup (layout resourceId): title, time of the next run, category icon.
 */
public final class ReminderListAdapter extends RecyclerView.Adapter<ReminderListAdapter.RowHolder> {
    public CategoryMaps categoryMaps;
    public HashMap<String, Integer> categoryIcons;
    public ArrayList<Reminder> reminderList;
    public LayoutInflater inflater;
    public int resourceId;
    public DateFormatter dateTimeFormatter;

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView timeView;
        public final ImageView categoryIconView;

        public RowHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.textViewTitle);
            timeView = v.findViewById(R.id.textViewDateTime);
            categoryIconView = v.findViewById(R.id.ivCategory);
        }
    }

    @Override
    public final int getItemCount() {
        // reminderList has to be set before the RecyclerView asks for the count, otherwise this
        // throws.
        return reminderList.size();
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        return new RowHolder(inflater.inflate(resourceId, parent, false));
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        Reminder reminder = reminderList.get(position);
        holder.titleView.setText(reminder.title);
        // Only the formatter's time pattern is used, so a row shows the time of the next run
        // without its date.
        holder.timeView.setText(DateFormat.format(dateTimeFormatter.timePattern, reminder.nextRun));
        // The icon is tinted by the category's style; no category or NA shows the empty icon.
        if (reminder.category != null && !"NA".equals(reminder.category)) {
            // The ContextThemeWrapper applies the category's style, so theme attributes inside the
            // drawable take that category's colours. categoryIcons maps the category code to the
            // stored icon choice, from which getCategoryIcon gives the resource.
            holder.categoryIconView.setImageDrawable(ContextCompat.getDrawable(
                    new ContextThemeWrapper(inflater.getContext(), CategoryMaps.getCategoryStyle(reminder.category)),
                    CategoryMaps.getCategoryIcon(categoryIcons.get(reminder.category))));
        } else {
            // The icon is set here too because holders are recycled; without it, a row reused from
            // a categorised reminder would keep that reminder's icon.
            holder.categoryIconView.setImageResource(R.drawable.category_na_transparent);
        }
    }
}
