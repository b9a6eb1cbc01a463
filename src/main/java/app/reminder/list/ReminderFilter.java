/*
 * Filters reminder lists for the search bar by matching the lowercased, trimmed query as a
 * substring of the title or the description. In the grouped kind, each group's header is copied
 * into the result only when the group has a match. performFiltering runs on a background thread in
 * Android's Filter and only reads allItems. publishResults then swaps the adapter's items on the
 * main thread and rebinds every row.
 */
package app.reminder.list;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import app.reminder.data.ListItem;
import app.reminder.data.Reminder;
import app.reminder.data.ReminderItem;
import app.reminder.data.SectionItem;

import java.util.ArrayList;

/**
 * Kind 0 filters a ReminderListAdapter, any other kind a GroupedListAdapter. The filtered list
 * travels in the FilterResults and replaces the adapter's items on the main thread.
 */
public final class ReminderFilter extends Filter {
    public final int kind;
    public final RecyclerView.Adapter adapter;

    public ReminderFilter(RecyclerView.Adapter adapter, int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults oReturn;
        ArrayList items;
        int size;
        String searchText;
        oReturn = new FilterResults();

        switch (this.kind) {
            case 0:
                // Lowercasing and trimming makes the match ignore case and outer spaces; for
                // example, "  Gym " becomes "gym".
                searchText = constraint.toString().toLowerCase().trim();
                ReminderListAdapter listAdapter = ((ReminderListAdapter) adapter);
                if (searchText.isEmpty()) {
                    // An empty query hands back allItems itself, not a copy, so afterwards items
                    // and allItems are the same list object.
                    items = listAdapter.allItems; // do not filter
                } else {
                    items = new ArrayList<>();
                    size = listAdapter.allItems.size();
                    for (int i = 0; i < size; i += 1) {
                        Reminder reminder = (Reminder) listAdapter.allItems.get(i);
                        // Both title and description are lowercased, so both must be non-null for
                        // every reminder in allItems.
                        if (reminder.title.toLowerCase().contains(searchText) || reminder.description.toLowerCase().contains(searchText)) {
                            items.add(reminder);
                        }
                    }
                }
                break;
            default:
                // Holds the most recent header that has not yet been written to the result.
                String subTitle = "";
                String subHeader = "";
                searchText = constraint.toString().toLowerCase().trim();
                GroupedListAdapter groupListAdapter = ((GroupedListAdapter) adapter);
                if(searchText.isEmpty()) {
                    items=groupListAdapter.allItems; // do not filter
                } else {
                    items = new ArrayList<>();
                    size = groupListAdapter.allItems.size();
                    for (int i = 0; i < size; i += 1) {
                        ListItem g = (ListItem) groupListAdapter.allItems.get(i);
                        // Headers are only remembered here; they enter the result just before the
                        // first match of their group.
                        if (g.getType() == 0) {
                            subTitle =((SectionItem)g).title;
                            subHeader =((SectionItem)g).subtitle;
                        }
                        if (g.getType() == 1) {
                            Reminder ge = ((ReminderItem)g).reminder;
                            if (ge.title.toLowerCase().contains(searchText) || ge.description.toLowerCase().contains(searchText)) {
                                // add the group header before the first match of its group
                                if (!subTitle.isEmpty()) {
                                    SectionItem sgItem = new SectionItem();
                                    sgItem.title=subTitle;
                                    sgItem.subtitle=subHeader;
                                    items.add(sgItem);
                                    // Clearing the pending header makes later matches in the same
                                    // group follow without a repeat header.
                                    subTitle = "" ;
                                    subHeader = "" ;
                                }
                                items.add(g);
                            }
                        }
                    }
                }
        }
        oReturn.values = items;
        return oReturn;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // The kind must match the adapter's class, because each branch casts the adapter before
        // replacing its items.
        switch (this.kind) {
            case 0:
                ((ReminderListAdapter)adapter).items = (ArrayList) results.values;
                ((ReminderListAdapter)adapter).notifyDataSetChanged();
                break;
            default:
                ((GroupedListAdapter)adapter).items = (ArrayList) results.values;
                ((GroupedListAdapter)adapter).notifyDataSetChanged();
                break;
        }
    }
}
