package app.reminder.dialog;

/**
 * The day picker and the colours its day chips switch between; ClickHandler kind 2 reads them when
 * a chip is tapped.
 */
public final class DayChipState {
    public DayPickerFragment picker;
    public int selectedColor, unselectedColor, unselectedTextColor;
}
