/*
 * Focuses the search field and asks for the soft keyboard; HomeMenuCallback posts it to the field,
 * so it runs after the click that opened or cleared the search. The kind is stored but run() does
 * not read it, so both kinds do the same thing.
 */
package app.reminder.list;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import home.Activity_List;

public final class SearchFocusRunnable implements Runnable {
    public final int kind;
    public final Activity_List activity;

    public SearchFocusRunnable(Activity_List activity_list, int kind) {
        super();
        this.kind = kind;
        this.activity = activity_list;
    }

    @Override
    public final void run() {
        this.activity.searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field must hold focus first, since the keyboard is shown for that view.
        imm.showSoftInput(this.activity.searchEdit, 1);
    }
}
