/*
 * Supplies the rows of a RemoteViews list for a home-screen widget. onDataSetChanged reloads the
 * reminder list, and getCount, getViewAt and getItemId all index that same list, so they see new
 * data only after a reload. The constructor sets only the variant. The context, data source,
 * category icon settings and date formatter must be assigned before the first reload or row is
 * requested.
 */
package factory;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.dispatch.DataSource;
import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import java.util.ArrayList;

import reminder.ui.CategoryMaps;
import reminder.ui.DateFormatter;

/**
 * Rows of a home-screen widget: the active reminders by next run. variant 0 is the light widget,
 * 1 the dark one. A row's fill-in intent carries the extras the provider hands to Wdg_PopUp.
 */
public final class WidgetListFactory implements RemoteViewsService.RemoteViewsFactory {
    public final int variant;
    public Context context;
    public CategoryMaps categoryMaps;
    public DataSource dataSource;
    public int categoryIcon1, categoryIcon2, categoryIcon3, categoryIcon4;
    public DateFormatter dateFormatter;
    /**
     * Starts empty, so getCount is 0 until the first reload.
     */
    public ArrayList<Reminder> reminders = new ArrayList<>();

    public WidgetListFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDataSetChanged() {
        // Casts the store to ReminderStore, so a store of any other type throws ClassCastException
        // here.
        reminders = ((ReminderStore) dataSource.store).getActiveRemindersByCategory("");
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final int getCount() {
        return reminders.size();
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        Reminder reminder = reminders.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(),
                variant == 0 ? R.layout.wdg_item_light : R.layout.wdg_item_dark);
        row.setTextViewText(R.id.textViewTitle, reminder.title);
        row.setTextViewText(R.id.textViewDateTime, dateFormatter.formatDateTime(reminder.nextRun));
        row.setTextViewText(R.id.textViewRptDesc, reminder.repeatDesc);
        int icon;
        // Categories C1 to C4 each map to their own configured icon setting, translated by
        // CategoryMaps.getCategoryIcon. Any other category, null included, gets the transparent
        // placeholder; the equals calls are written constant-first so null cannot throw.
        if ("C1".equals(reminder.category)) {
            icon = CategoryMaps.getCategoryIcon(categoryIcon1);
        } else if ("C2".equals(reminder.category)) {
            icon = CategoryMaps.getCategoryIcon(categoryIcon2);
        } else if ("C3".equals(reminder.category)) {
            icon = CategoryMaps.getCategoryIcon(categoryIcon3);
        } else if ("C4".equals(reminder.category)) {
            icon = CategoryMaps.getCategoryIcon(categoryIcon4);
        } else {
            icon = R.drawable.category_na_transparent;
        }
        row.setImageViewResource(R.id.ivCategory, icon);

        // The fill-in intent carries only extras; RemoteViews merges it into the pending intent
        // template set on the list, so clicking a row delivers these extras.
        Intent fillIn = new Intent();
        fillIn.putExtra("bID", reminder.id);
        fillIn.putExtra("bNEXT_RUN", reminder.nextRun);
        fillIn.putExtra("bEND_DATE", reminder.endDate);
        fillIn.putExtra("bADVANCE_RUN", reminder.advanceRun);
        fillIn.putExtra("bADVANCE_RUN_DESC", reminder.advanceRunDesc);
        fillIn.putExtra("bTITLE", reminder.title);
        fillIn.putExtra("bDESC", reminder.description);
        fillIn.putExtra("bRPT_DESC", reminder.repeatDesc);
        fillIn.putExtra("bRPT_TYPE", reminder.repeatType);
        fillIn.putExtra("bCATEGORY", reminder.category);
        row.setOnClickFillInIntent(R.id.widgetRow, fillIn);
        return row;
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Null lets the framework show its default loading view.
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        // Every row in one instance uses the same layout, since the layout depends only on
        // variant.
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are reminder ids, which is what lets hasStableIds return true across reloads.
        return reminders.get(position).id;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
