/*
 * Shows one tab of reminders in a RecyclerView: the active tab or the completed tab, chosen by the
 * "is_active_tab" argument. onAttach stores the host activity and onCreateView calls
 * reloadAdapter, so this order is required. Each reload queries the activity's database store and
 * builds a new adapter. When the activity's listLayoutId is the grouped layout, the adapter gets
 * section rows interleaved with reminder rows. Otherwise it is a flat adapter over the reminders.
 * The selection helpers check groupAdapter first, and refreshPreservingScroll reloads while
 * keeping the scroll position and the activity's search filter.
 */
package app.reminder.list;

import alarm.clock.calendar.reminder.pro.R;

import app.dispatch.DataSource;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reminder.data.ListItem;
import app.reminder.data.Reminder;
import app.reminder.data.ReminderItem;
import app.reminder.data.ReminderStore;
import app.reminder.data.SectionItem;

import home.Activity_List;

import reminder.ui.DateFormatter;
import reminder.ui.ListDividerDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class HomeListFragment extends Fragment {

	public Activity_List activity;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Stays false when the fragment has no arguments, so the completed tab is the default.
     */
    public boolean isActiveTab;

	/**
	 * Each reload assigns only one of these two fields, according to the layout, and leaves the
	 * other one unchanged.
	 */
	public ReminderListAdapter listAdapter;
	public GroupedListAdapter groupAdapter;

    // Retains scroll position across refreshes
    public Parcelable layoutState;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		BaseBundle arguments = getArguments();
		if (arguments != null) {
			isActiveTab = arguments.getBoolean("is_active_tab");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.home_tabs, container, false);
		
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Only the flat layout gets dividers. The divider drawable is read from the first entry of
        // ATTRS, and the TypedArray is recycled after reading, as the platform requires.
        if(activity.listLayoutId != R.layout.home_list_item_group) {
            ListDividerDecoration decoration = new ListDividerDecoration();
            TypedArray array = activity.obtainStyledAttributes(ListDividerDecoration.ATTRS);
            decoration.divider = array.getDrawable(0);
            array.recycle();
            recyclerView.addItemDecoration(decoration);
        }

        if(isActiveTab) {
            emptyView = (TextView) view.findViewById(R.id.emptyView_Active);
        }

        else {
            emptyView = (TextView) view.findViewById(R.id.emptyView_Completed);
        }

        // reloadAdapter dereferences activity, so activity must already have been set in onAttach.
        reloadAdapter();

        return view;
	}

    @Override
    public final void onDetach() {
        activity = null;
        super.onDetach();
    }

    public final void reloadAdapter() {
        // 1 marks the active tab and 2 the completed tab. The value is passed to whichever adapter
        // is built.
        int viewType = isActiveTab ? 1 : 2;

		if(activity.listLayoutId == R.layout.home_list_item_group) {
			DataSource dataSource = activity.database;
			ArrayList allItems;

			if(isActiveTab) {
				Context context = (Context) dataSource.context;
				Resources resources = context.getResources();
				Calendar calendar = Calendar.getInstance();
				int todayYear = calendar.get(Calendar.YEAR);
				int todayMonth = calendar.get(Calendar.MONTH);
				int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
				int todayWeek = calendar.get(Calendar.WEEK_OF_YEAR);
				// Calendar.add rolls the month and year over, so a month-end or year-end today
				// still gives a correct tomorrow. The same Calendar is then reused for every
				// reminder through setTimeInMillis.
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				int tomorrowYear = calendar.get(Calendar.YEAR);
				int tomorrowMonth = calendar.get(Calendar.MONTH);
				int tomorrowDay = calendar.get(Calendar.DAY_OF_MONTH);

				// A section is added only when a reminder's header differs from the previous
				// reminder's header. Reminders that share a header but are not adjacent in the
				// returned list therefore produce repeated sections.
				ArrayList reminders = ((ReminderStore) dataSource.store).getActiveRemindersByCategory(activity.selectedCategory);
				allItems = new ArrayList<>();
				String lastHeader = "";

				for (Object o : reminders) {
					Reminder reminder = (Reminder) o;
					calendar.setTimeInMillis(reminder.nextRun);
					String header;

					if(todayDay == calendar.get(Calendar.DAY_OF_MONTH) && todayMonth == calendar.get(Calendar.MONTH)
							&& todayYear == calendar.get(Calendar.YEAR)) {
						header = context.getString(R.string.today);
						// Changes the Reminder object itself, so only reminders due today get the
						// bold title style.
						reminder.titleAppearance = R.style.TodayItem_Bold;
					}
					else if(tomorrowDay == calendar.get(Calendar.DAY_OF_MONTH) && tomorrowMonth == calendar.get(Calendar.MONTH)
							&& tomorrowYear == calendar.get(Calendar.YEAR)) {
						header = context.getString(R.string.tomorrow);
					}
					// same week, also when the week runs from December into January
					else if(todayWeek == calendar.get(Calendar.WEEK_OF_YEAR) && (todayYear == calendar.get(Calendar.YEAR)
							|| todayMonth == 11 && calendar.get(Calendar.MONTH) == 0 && todayYear + 1 == calendar.get(Calendar.YEAR))) {
						header = context.getString(R.string.this_week);
					}
					else {
						DateFormatter formatter = (DateFormatter) dataSource.cache;
						long time = reminder.nextRun;
						header = formatter.monthYearFormat.format(Long.valueOf(time));
					}

					if(!header.equals(lastHeader)) {
						// totalMonths is the calendar-month distance between today and the
						// reminder, ignoring days. For example, today in month 10 of year Y and a
						// reminder in month 1 of Y+1 gives 12 + (1 - 10) = 3, which selects
						// duration_months with 3.
						int monthDiff = calendar.get(Calendar.MONTH) - todayMonth;
						int totalMonths = (calendar.get(Calendar.YEAR) - todayYear) * 12 + monthDiff;
						SectionItem section = new SectionItem();
						section.title = header;

						// The title becomes this_month only when totalMonths is 0 and the header
						// contains "20". When totalMonths is 0 and no case matches, the section
						// gets no subtitle.
						if(totalMonths == 0 && header.contains("20")) {
							section.title = context.getString(R.string.this_month);
						}
						else if(totalMonths > 12) {
							// Splits the distance into years and months, borrowing one year when
							// the month difference is negative. For example, today in month 10 of
							// Y and a reminder in month 2 of Y+2 gives months -8 and years 2,
							// which become 4 and 1. An exact 24-month gap has months 0 and uses
							// duration_years with 2.
							int months = calendar.get(Calendar.MONTH) - todayMonth;
							int years = calendar.get(Calendar.YEAR) - todayYear;
							if(months < 0) {
								years--;
								months += 12;
							}
							if(months == 0) {
								section.subtitle = resources.getQuantityString(R.plurals.duration_years,
										years, Integer.valueOf(years));
							}
							else {
								section.subtitle = resources.getQuantityString(R.plurals.duration_yr_months,
										months, Integer.valueOf(years), Integer.valueOf(months));
							}
						}
						else if(totalMonths == 12) {
							section.subtitle = resources.getQuantityString(R.plurals.duration_years,
									1, Integer.valueOf(1));
						}
						else if(totalMonths > 1) {
							section.subtitle = resources.getQuantityString(R.plurals.duration_months,
									totalMonths, Integer.valueOf(totalMonths));
						}
						else if(totalMonths == 1) {
							section.subtitle = context.getString(R.string.next_month).toLowerCase();
						}
						else if(totalMonths < 0) {
							// Reminders due in earlier months get a past-months subtitle, and the
							// count is made positive with Math.abs. For example, -2 becomes 2.
							section.subtitle = resources.getQuantityString(R.plurals.duration_months_past,
									Math.abs(totalMonths), Integer.valueOf(Math.abs(totalMonths)));
						}

						allItems.add(section);
						lastHeader = header;
					}

					ReminderItem item = new ReminderItem();
					item.reminder = reminder;
					allItems.add(item);
				}
			}
			else {
				// Completed reminders are grouped only under month-year headers and get no
				// subtitles.
				ArrayList reminders = ((ReminderStore) dataSource.store).getCompletedReminders(activity.selectedCategory);
				allItems = new ArrayList<>();
				String lastHeader = "";

				for (Object o : reminders) {
					Reminder reminder = (Reminder) o;
					DateFormatter formatter = (DateFormatter) dataSource.cache;
					long time = reminder.nextRun;
					String header = formatter.monthYearFormat.format(Long.valueOf(time));

					if(!header.equals(lastHeader)) {
						SectionItem section = new SectionItem();
						section.title = header;
						allItems.add(section);
						lastHeader = header;
					}

					ReminderItem item = new ReminderItem();
					item.reminder = reminder;
					allItems.add(item);
				}
			}

			Activity_List listActivity = this.activity;
			DateFormatter dateTimeFormatter = listActivity.dateTimeFormatter;
			HashMap categoryIcons = listActivity.categoryIcons;

			GroupedListAdapter adapter = new GroupedListAdapter();
				adapter.selectMode = false;
			adapter.selectedIds = new ArrayList<>();
			adapter.selectedColor = 0;
			adapter.categoryNames = new HashMap<>();
			// items and allItems point to the same list instance.
			adapter.items = allItems;
			adapter.allItems = allItems;
			adapter.dateFormats = dateTimeFormatter;
			adapter.context = listActivity;
			adapter.viewType = viewType;
			LayoutInflater.from(listActivity);
			adapter.categoryNames = categoryIcons;
			adapter.activity = listActivity;
			TypedValue value = new TypedValue();
			// The resolved theme attribute value is used as the highlight color for selected rows.
			listActivity.getTheme().resolveAttribute(R.attr._multiSelectBgColor, value, true);
			adapter.selectedColor = value.data;
			groupAdapter = adapter;

			recyclerView.setAdapter(adapter);

			// Section rows are added only before a reminder, so items is empty exactly when there
			// are no reminders.
			emptyView.setVisibility((groupAdapter.items.size() > 0) ? View.GONE : View.VISIBLE);
			return;
		}

		DataSource dataSource = activity.database;
		ArrayList currentItems;
		if(isActiveTab) {
			// Active reminders come from fillDurationLabels, and completed ones come straight from
			// the store. selectAll casts each flat item to Reminder.
			currentItems = dataSource.fillDurationLabels(activity.selectedCategory);
		}
		else {
			currentItems = ((ReminderStore) dataSource.store).getCompletedReminders(activity.selectedCategory);
		}

		Activity_List listActivity = this.activity;
		int layoutId = listActivity.listLayoutId;
		DateFormatter dateTimeFormatter = listActivity.dateTimeFormatter;
		HashMap categoryIcons = listActivity.categoryIcons;

		ReminderListAdapter adapter = new ReminderListAdapter();
		adapter.selectMode = false;
		adapter.selectedIds = new ArrayList<>();
		adapter.categoryNames = new HashMap<>();
		adapter.selectedColor = 0;
		adapter.items = currentItems;
		adapter.allItems = currentItems;
		adapter.dateFormats = dateTimeFormatter;
		adapter.context = listActivity;
		adapter.viewType = viewType;
		adapter.inflater = LayoutInflater.from(listActivity);
		adapter.itemLayout = layoutId;
		adapter.categoryNames = categoryIcons;
		adapter.activity = listActivity;
		TypedValue value = new TypedValue();
		listActivity.getTheme().resolveAttribute(R.attr._multiSelectBgColor, value, true);
		adapter.selectedColor = value.data;
		listAdapter = adapter;

		recyclerView.setAdapter(adapter);

		emptyView.setVisibility((listAdapter.items.size() > 0) ? View.GONE : View.VISIBLE);
	}

    /**
     * When both adapters are set, only groupAdapter is cleared.
     */
    public final void clearSelection() {
        if (groupAdapter != null) {
            groupAdapter.selectMode = false;
            groupAdapter.selectedIds.clear();
            groupAdapter.notifyDataSetChanged();
        }

        else if (listAdapter != null) {
            listAdapter.selectMode = false;
            listAdapter.selectedIds.clear();
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the selection helpers, this filters both adapters if both are set, passing 1 for the
     * grouped adapter and 0 for the flat one.
     */
    public final void filterList(String query) {

        if (groupAdapter != null)
            new ReminderFilter(groupAdapter, 1).filter(query);

        if (listAdapter != null)
            new ReminderFilter(listAdapter, 0).filter(query);
    }

    /**
     * Returns the adapter's own selectedIds list, not a copy. If no adapter exists yet, it returns
     * a new empty list.
     */
    public final ArrayList getSelectedItems() {
        if (groupAdapter != null)
            return groupAdapter.selectedIds;

        else if (listAdapter != null)
            return listAdapter.selectedIds;

        return new ArrayList<>();
    }

    public final void selectAll() {
        if (groupAdapter != null) {
            groupAdapter.selectedIds = new ArrayList<>();
            for (Object o : groupAdapter.items) {
                ListItem item = (ListItem) o;
                // only reminder rows are selectable, section headers are skipped
                if (item.getType() == 1) {
                    Reminder r = ((ReminderItem) item).reminder;
                    groupAdapter.selectedIds.add(Integer.valueOf(r.id));
                }
            }
            groupAdapter.notifyDataSetChanged();

            if (groupAdapter.activity != null) {
                // Reports the new selection count to the activity. The count can be 0 when the
                // list is empty.
                groupAdapter.activity.setSelectionMode(groupAdapter.selectedIds.size());
            }
        } else if (listAdapter != null) {
            listAdapter.selectedIds = new ArrayList<>();
            for (Object o : listAdapter.items) {
                Reminder r = (Reminder) o;
                listAdapter.selectedIds.add(Integer.valueOf(r.id));
            }
            listAdapter.notifyDataSetChanged();
            if (listAdapter.activity != null) {
                listAdapter.activity.setSelectionMode(listAdapter.selectedIds.size());
            }
        }
    }

    public final void deselectAll() {
        if (groupAdapter != null) {
            groupAdapter.selectedIds = new ArrayList<>();
            groupAdapter.selectMode = false;
            groupAdapter.notifyDataSetChanged();

            if (groupAdapter.activity != null) {
                // Passing 0 reports an empty selection to the activity.
                groupAdapter.activity.setSelectionMode(0);
            }
        } else if (listAdapter != null) {
            listAdapter.selectedIds = new ArrayList<>();
            listAdapter.selectMode = false;
            listAdapter.notifyDataSetChanged();
            if (listAdapter.activity != null) {
                listAdapter.activity.setSelectionMode(0);
            }
        }
    }

    /**
     * Does nothing before onCreateView has set up the RecyclerView. The order matters: the state
     * is saved, a new adapter is built, the search filter is reapplied, and only then is the saved
     * state restored onto the new content. activity and its searchQuery must be non-null.
     */
    public final void refreshPreservingScroll() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // Save current scroll position
            layoutState = recyclerView.getLayoutManager().onSaveInstanceState();

            // Builds a new adapter, which drops any current selection.
            reloadAdapter();

            if (!activity.searchQuery.isEmpty()) {
                filterList(activity.searchQuery);
            }

            // Restore scroll position
            recyclerView.getLayoutManager().onRestoreInstanceState(layoutState);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // For any other context activity stays null, and onCreateView would then fail in reloadAdapter.
        if (context instanceof Activity_List) {
            activity = (Activity_List) context;
        }
    }
}
