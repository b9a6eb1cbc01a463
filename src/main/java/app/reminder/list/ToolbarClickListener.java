/*
 * Handles clicks on two toolbar controls by kind. Kind 0 closes the search bar: it ends selection
 * mode, shows the main toolbar, clears the query and the field, clears the current tab's selection
 * and hides the keyboard. Any other kind clears the query, shows the main toolbar, resets the
 * selection chips and clears the current tab's selection, without touching the search bar or the
 * keyboard.
 */
package app.reminder.list;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import home.Activity_List;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity_List activity;

    public ToolbarClickListener(Activity_List activity_list, int kind) {
        super();
        this.kind = kind;
        this.activity = activity_list;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                // close search bar and show main toolbar
                this.activity.setSelectionMode(0);
                this.activity.searchToolbar.setVisibility(View.GONE);
                this.activity.mainToolbar.setVisibility(View.VISIBLE);
                this.activity.searchQuery = "";
                this.activity.searchEdit.setText("");
                // end filtering
                if ((this.activity.activeTab)) {
                    this.activity.activeListFragment.clearSelection();
                } else {
                    this.activity.completedListFragment.clearSelection();
                }
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token of the search field tells the input method which window's
                // keyboard to hide.
                imm.hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), 0);
                break;
            // This branch leaves the search bar's visibility and the field's text as they are.
            default:
                this.activity.searchQuery = "";
                this.activity.mainToolbar.setVisibility(View.VISIBLE);
                this.activity.resetSelectionChips();
                this.activity.setSelectionMode(0);
                // clear filtering
                if (this.activity.activeTab) {
                    this.activity.activeListFragment.clearSelection();
                } else {
                    this.activity.completedListFragment.clearSelection();
                }
        }
    }
}
