package textinput;

import android.widget.AutoCompleteTextView;

/**
 * Drives the dropdown of a text field: its list, and whether it shows.
 */
public abstract class DropdownDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean dropdownShown;

    public abstract void setExpanded(boolean expanded);
}
