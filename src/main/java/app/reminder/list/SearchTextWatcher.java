/*
 * On each text change it stores the search text on the activity and filters both list fragments
 * with it, so both tabs stay in step. It also shows the given menu item only while the text is not
 * empty.
 */
package app.reminder.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import home.Activity_List;

public final class SearchTextWatcher implements TextWatcher {
    public final Activity_List activity;
    public final MenuItem menuItem;

    public SearchTextWatcher(Activity_List activity_list, MenuItem menuItem) {
        super();
        this.activity = activity_list;
        this.menuItem = menuItem;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        final String search_term = s.toString();
        this.activity.searchQuery = search_term;
        this.activity.activeListFragment.filterList(search_term);
        this.activity.completedListFragment.filterList(search_term);
        // The item is hidden again once the text is cleared, including when other code calls
        // setText("").
        menuItem.setVisible(!search_term.isEmpty());
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
