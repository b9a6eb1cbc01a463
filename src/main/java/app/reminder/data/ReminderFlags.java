/*
 * Plain holder of four independent boolean markers, all false by default.
 */
package app.reminder.data;

public final class ReminderFlags {

    public boolean found;
    public boolean overdue;
    public boolean advancePending;
    public boolean missed;
}
