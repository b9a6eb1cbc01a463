package app.reminder.data;

/**
 * A row of tSUMMARY_REMINDER: the week day and its summary time ("HH:mm", or "0" when off).
 */
public final class ReminderRef {

    public int weekDay;
    public String time;
}
