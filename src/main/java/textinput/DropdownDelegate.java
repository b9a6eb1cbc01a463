package textinput;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * material's dropdown-menu end icon: its field, and whether the dropdown is expanded and shown.
 */
public class DropdownDelegate {
  public TextInputLayout textInputLayout;
  public AutoCompleteTextView autoCompleteView;
  public boolean expanded;
  public boolean dropdownShown;

  /** Records the expanded state and redraws the end icon for it. */
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
    // The end icon's drawable state depends on expanded, so refresh only after the field is set.
    textInputLayout.refreshEndIconDrawableState();
  }
}
