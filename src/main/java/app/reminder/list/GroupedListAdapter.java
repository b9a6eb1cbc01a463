/*
 * Feeds a RecyclerView with a mixed list of section headers (type 0) and reminder rows (type 1),
 * and tracks which reminders the user has selected. The rows shown come from items, which
 * ReminderFilter swaps for a filtered list built from allItems. Binding reads each item's type to
 * pick the holder and what to fill. A long press goes through ItemLongClickListener into
 * toggleSelection, and a plain click goes to ClickHandler. Selection is kept as reminder ids, not
 * positions, so a rebind after filtering still marks the right rows. The public fields,
 * selectedIds included, must be set before the first bind, because binding reads them without
 * checks.
 */
package app.reminder.list;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.Checks;

import app.reminder.data.ListItem;
import app.reminder.data.Reminder;
import app.reminder.data.ReminderItem;
import app.reminder.data.SectionItem;

import home.Activity_List;

import java.util.ArrayList;
import java.util.HashMap;

import reminder.ui.CategoryMaps;
import reminder.ui.ClickHandler;
import reminder.ui.DateFormatter;

public final class GroupedListAdapter extends RecyclerView.Adapter implements Filterable {
    // Adapter for grouped items
    public ArrayList items;
    /**
     * Full unfiltered list of ListItem objects. The filter copies a header only when it meets that
     * header before the reminders of its group, so each header must come before its members.
     */
    public ArrayList allItems;
    /**
     * Receives the selected count after every toggle through setSelectionMode.
     */
    public Activity_List activity;
    public Context context;
    public CategoryMaps categoryHelper;
    /**
     * Background color for selected rows; unselected rows get color 0, which is fully transparent.
     */
    public int selectedColor;
    /**
     * Maps a category code such as "C1" to the Integer passed to CategoryMaps.getCategoryIcon.
     */
    public HashMap categoryNames;
    public int viewType;
    public DateFormatter dateFormats;

    /**
     * True while multi-selection is on; ItemLongClickListener sets it and toggleSelection clears
     * it when no ids remain.
     */
    public boolean selectMode;
    /**
     * Ids of the selected reminders, stored as Integer objects, so lookups must box the int id.
     */
    public ArrayList selectedIds;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }


    @Override
    public final int getItemViewType(int position) {
        // The view type is the item's own type, so it must be 0 or 1 to match the branches in
        // onCreateViewHolder and onBindViewHolder.
        return ((ListItem)items.get(position)).getType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // It returns different ViewHolders based on different ViewType
        View v=null;
        RecyclerView.ViewHolder holder=null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // Passing false for attachToRoot is required here, because RecyclerView adds the row
            // view to the parent itself.
            v = inflater.inflate(R.layout.home_list_item_group_head, parent, false); //create view for grouped items header
            holder = new GroupHeaderViewHolder(v);
            ((GroupHeaderViewHolder)holder).titleView = (TextView) v.findViewById(R.id.txt_header);
            ((GroupHeaderViewHolder)holder).subheaderView = (TextView) v.findViewById(R.id.txt_subheader);
            return holder;
        }

        if (viewType == 1) {
            v = inflater.inflate(R.layout.home_list_item_group, parent, false); //create view for grouped items
            holder = new ReminderGroupItemViewHolder(v);
            ((ReminderGroupItemViewHolder)holder).titleView = (TextView) v.findViewById(R.id.textViewTitle);
            ((ReminderGroupItemViewHolder)holder).dateTimeView = (TextView) v.findViewById(R.id.textViewDateTime);
            ((ReminderGroupItemViewHolder)holder).dateTime2View = (TextView) v.findViewById(R.id.textViewDateTime2);
            ((ReminderGroupItemViewHolder)holder).repeatDescView = (TextView) v.findViewById(R.id.textViewRptDesc);
            ((ReminderGroupItemViewHolder)holder).categoryIconView = (ImageView) v.findViewById(R.id.ivCategory);
            ((ReminderGroupItemViewHolder)holder).checkBoxView = (ImageView) v.findViewById(R.id.ivCheckBoxSelect);
            // Kind 1 makes the long-press listener cast the adapter to GroupedListAdapter; the
            // ClickHandler registered next gets kind 4 and the same holder, so it reads the row's
            // current position when clicked.
            v.setOnLongClickListener(new ItemLongClickListener(this, holder, 1));

            // Assing click to item views and return
            v.setOnClickListener(new ClickHandler(this, 4, holder));
            return holder;
        }

        // Reached for any view type other than 0 or 1.
        Checks.fail("unsupported item type");
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The item at position decides the cast below: a SectionItem for type 0, a ReminderItem
        // for type 1.
        final ListItem item = (ListItem)items.get(position);
        final CategoryMaps categoryHlp = this.categoryHelper;
        final DateFormatter dateFormatter = this.dateFormats;
        final int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                ((GroupHeaderViewHolder)holder).titleView.setText(((SectionItem)item).title);
                ((GroupHeaderViewHolder)holder).subheaderView.setText(((SectionItem)item).subtitle);
                return;
            case 1:
                Reminder reminder = ((ReminderItem)item).reminder;
                TextView titleText = ((ReminderGroupItemViewHolder)holder).titleView;
                View itemLayout = ((ReminderGroupItemViewHolder)holder).itemView;
                ImageView categoryIcon = ((ReminderGroupItemViewHolder)holder).categoryIconView;

                    // The next run time is shown in three pieces: the day, the weekday, and a line
                    // of the form "<time> | <repeat description>".
                    titleText.setText(reminder.title);
                    ((ReminderGroupItemViewHolder)holder).dateTimeView.setText(dateFormatter.dayFormat.format(reminder.nextRun));
                    ((ReminderGroupItemViewHolder)holder).dateTime2View.setText(dateFormatter.weekdayFormat.format(reminder.nextRun));
                    // The time uses the formatter's timePattern through
                    // android.text.format.DateFormat rather than one of the formatter's own format
                    // objects.
                    String timeString = DateFormat.format(dateFormatter.timePattern, reminder.nextRun).toString();
                    ((ReminderGroupItemViewHolder)holder).repeatDescView.setText(timeString + " | " + reminder.repeatDesc);
                    String catCode = ((ReminderItem)item).reminder.category;

                    // A null category or the code "NA" shows the transparent placeholder. Any
                    // other code gets its icon drawn in a theme made from that category's style.
                    if (catCode != null && !"NA".equals(catCode)) {
                        int catStyle = CategoryMaps.getCategoryStyle(catCode);
                        // Wrapping the context in the category's style lets the drawable pick up
                        // theme attributes from that style.
                        Drawable catIcon = ContextCompat.getDrawable(new ContextThemeWrapper(this.context, catStyle), CategoryMaps.getCategoryIcon((Integer)this.categoryNames.get(catCode)));
                        categoryIcon.setImageDrawable(catIcon);
                    } else {
                        categoryIcon.setImageResource(R.drawable.category_na_transparent);
                    }
                    // Each reminder carries its own text appearance, which is applied to the title
                    // on every bind.
                    titleText.setTextAppearance(reminder.titleAppearance);

                    // Every bind resets both the check box and the background, because a recycled
                    // holder may still show a previous row's selection.
                    if (this.selectedIds.contains(reminder.id)) {
                        // item is selected - set background color of view
                        ((ReminderGroupItemViewHolder)holder).checkBoxView.setVisibility(View.VISIBLE);
                        itemLayout.setBackgroundColor(this.selectedColor);
                    } else {
                        // item is not selected - set the background color to normal
                        ((ReminderGroupItemViewHolder)holder).checkBoxView.setVisibility(View.GONE);
                        itemLayout.setBackgroundColor(0);
                    }
                    return;
        }

        // Only reached for a type other than 0 or 1, since both handled cases return.
        Checks.fail("unsupported item type");
    }

    @Override
    public final Filter getFilter() {
        // Each call builds a new filter; kind 1 selects the grouped branch, which keeps headers in
        // front of matching reminders.
        return new ReminderFilter(this,1);
    }

    /**
     * Flips the selection of one reminder and updates its row in place, without notifying the
     * adapter, then reports the new count to the activity. The item at position must be a
     * ReminderItem, because it is cast without checking the type.
     */
    public final void toggleSelection(ReminderGroupItemViewHolder holder, int position) {
        View itemLayout = ((RecyclerView.ViewHolder)holder).itemView;
        ImageView checkBoxView = holder.checkBoxView;

        int reminder_id = ((ReminderItem)items.get(position)).reminder.id;
        if (this.selectedIds.contains(reminder_id)) {
            // already selected - remove selection.
            this.selectedIds.remove(Integer.valueOf(reminder_id));
            checkBoxView.setVisibility(View.GONE);
            itemLayout.setBackgroundColor(0);
        } else {
            // not selected - add to selectedIds
            this.selectedIds.add(Integer.valueOf(reminder_id));
            checkBoxView.setVisibility(View.VISIBLE);
            // The check-box animation only plays when a row becomes selected; deselection hides
            // the box at once.
            Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.cb_custom_on);
            checkBoxView.setAnimation(anim);
            itemLayout.setBackgroundColor(this.selectedColor);
        }
        // Selection mode ends when the last item is deselected, as in the flat list.
        if (this.selectedIds.isEmpty()) {
            this.selectMode = false;
        }
        // The count is reported even when it drops to 0, after selectMode has already been
        // cleared.
        this.activity.setSelectionMode(this.selectedIds.size());
    }
}
