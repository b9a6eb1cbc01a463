/*
 * Feeds a RecyclerView with a flat list of Reminder objects, each inflated from the layout in
 * itemLayout. It uses the same selection scheme as the grouped adapter: a long press goes through
 * ItemLongClickListener kind 0 into toggleSelection, selected reminder ids are kept in
 * selectedIds, and every change reports the count to the activity. Search goes through
 * ReminderFilter kind 0, which replaces items with matches taken from allItems. The public fields,
 * inflater, itemLayout, dateFormats and selectedIds included, must be set before rows are created
 * or bound.
 */
package app.reminder.list;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import app.reminder.data.Reminder;

import home.Activity_List;

import java.util.ArrayList;
import java.util.HashMap;

import reminder.ui.CategoryMaps;
import reminder.ui.ClickHandler;
import reminder.ui.DateFormatter;

public final class ReminderListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Reminders currently shown; after an empty search this is the allItems list itself.
     */
    public ArrayList items;
    public ArrayList allItems;
    public Activity_List activity;
    public Context context;
    /**
     * Used for every row instead of an inflater taken from the parent, so it must be set first.
     */
    public LayoutInflater inflater;
    public CategoryMaps categoryHelper;
    public int selectedColor;
    public HashMap categoryNames;
    /**
     * Layout resource inflated for every row, whatever view type RecyclerView asks for.
     */
    public int itemLayout;
    public int viewType;
    public DateFormatter dateFormats;

    public boolean selectMode;
    public ArrayList selectedIds;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // It always create ReminderViewHolder (single line)
        LayoutInflater inflater = this.inflater;
        ReminderViewHolder holder;
        View v;
        v = inflater.inflate(this.itemLayout, parent, false);
        holder = new ReminderViewHolder(v);
        holder.titleView = (TextView)v.findViewById(R.id.textViewTitle);
        holder.dateTimeView = (TextView)v.findViewById(R.id.textViewDateTime);
        holder.repeatDescView = (TextView)v.findViewById(R.id.textViewRptDesc);
        holder.todayFlagView = (TextView)v.findViewById(R.id.textVieTodaysFlag);
        holder.categoryIconView = (ImageView)v.findViewById(R.id.ivCategory);
        holder.checkBoxView = (ImageView)v.findViewById(R.id.ivCheckBoxSelect);
        // Kind 0 makes the long-press listener treat this adapter as a ReminderListAdapter; the
        // ClickHandler registered next gets kind 3.
        v.setOnLongClickListener(new ItemLongClickListener(this, holder, 0));
        // Assing click to item views and return
        v.setOnClickListener(new ClickHandler(this, 3, holder));

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReminderViewHolder vh = (ReminderViewHolder)holder;
        Reminder reminder = (Reminder)this.items.get(position);
        TextView titleText = vh.titleView;
        View itemLayout = vh.itemView;
        ImageView categoryIcon = vh.categoryIconView;
            titleText.setText(reminder.title);
            // The whole next-run date and time goes in one view through the formatter's
            // formatDateTime.
            String dateTimeString = this.dateFormats.formatDateTime(reminder.nextRun);
            vh.dateTimeView.setText(dateTimeString);
            vh.repeatDescView.setText(reminder.repeatDesc);
            String catCode = reminder.category;

            // A null category or the code "NA" shows the transparent placeholder; any other code
            // gets its icon drawn in a theme made from that category's style.
            if (catCode!=null && !"NA".equals(catCode)) {
                int catStyle = CategoryMaps.getCategoryStyle(catCode);
                Drawable catIcon = ContextCompat.getDrawable(new ContextThemeWrapper(this.context, catStyle), CategoryMaps.getCategoryIcon((Integer)this.categoryNames.get(catCode)));
                categoryIcon.setImageDrawable(catIcon);

            } else {
                categoryIcon.setImageResource(R.drawable.category_na_transparent);
            }
            // The due label and the title appearance are set on every bind, so a recycled row
            // never keeps another reminder's values.
            vh.todayFlagView.setText(reminder.dueLabel);
            titleText.setTextAppearance(reminder.titleAppearance);

        // The id is boxed so it matches the Integer objects stored in selectedIds.
        if (this.selectedIds.contains(Integer.valueOf(reminder.id))) {
            // item is selected - set background color of view
            vh.checkBoxView.setVisibility(View.VISIBLE);
            itemLayout.setBackgroundColor(this.selectedColor);
        } else {
            // item is not selected - set the background color to normal
            vh.checkBoxView.setVisibility(View.GONE);
            // Color 0 is fully transparent, clearing any selection color left on a recycled row.
            itemLayout.setBackgroundColor(0);
        }
    }

    @Override
    public final Filter getFilter() {
        // Each call builds a new filter; kind 0 selects the flat-list branch.
        return new ReminderFilter(this, 0);
    }

    /**
     * Flips the selection of the reminder at position and updates its row in place, without
     * notifying the adapter. When the last id is removed, selection mode ends, and the activity
     * always gets the new count.
     */
    public final void toggleSelection(ReminderViewHolder holder, int position) {
        View itemLayout = holder.itemView;
        ImageView checkBoxView = holder.checkBoxView;
        int reminder_id = ((Reminder)items.get(position)).id;
        if (this.selectedIds.contains(reminder_id)) {
            // already selected - remove selection.
            this.selectedIds.remove(Integer.valueOf(reminder_id));
            checkBoxView.setVisibility(View.GONE);
            itemLayout.setBackgroundColor(0);
        } else {
            // not selected - add to selectedIds
            this.selectedIds.add(Integer.valueOf(reminder_id));
            checkBoxView.setVisibility(View.VISIBLE);
            // The check-box animation only plays when a row becomes selected.
            Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.cb_custom_on);
            checkBoxView.setAnimation(anim);
            itemLayout.setBackgroundColor(this.selectedColor);
        }
        // Selection mode ends when the last reminder is deselected.
        if (this.selectedIds.isEmpty()) {
            this.selectMode = false;
        }
        this.activity.setSelectionMode(this.selectedIds.size());
    }
}
