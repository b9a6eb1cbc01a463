package app.reminder.data;

/**
 * Pairs a reminder id with its title; defaults 0 and null.
 */
public final class ReminderRef {

    public int id;
    public String title;
}
