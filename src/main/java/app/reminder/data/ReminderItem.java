package app.reminder.data;

/**
 * List entry wrapping a reminder.
 */
public final class ReminderItem extends ListItem {
    public Reminder reminder;

    @Override
    public final int getType() {
        // Type code 1 identifies a reminder entry.
        return 1;
    }
}
