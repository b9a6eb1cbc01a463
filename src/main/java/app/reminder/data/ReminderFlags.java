package app.reminder.data;

/**
 * What DataSource.evaluateReminder found for a reminder whose alarm fired; all false until set.
 */
public final class ReminderFlags {

    public boolean found;
    public boolean overdue;
    public boolean advancePending;
    public boolean missed;
}
