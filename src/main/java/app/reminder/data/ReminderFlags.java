package app.reminder.data;

/**
 * Four independent switches, all false until set.
 */
public final class ReminderFlags {

    public boolean alarmEnabled;
    public boolean notifyEnabled;
    public boolean soundEnabled;
    public boolean vibrateEnabled;
}
