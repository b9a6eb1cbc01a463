package app.reminder.data;

/**
 * One row of tREMINDER; times are epoch millis, status "A" active, "C_A" completed by the alarm,
 * "C_M" completed by the user. dueLabel and titleAppearance are only filled for the home list.
 */
public final class Reminder {
    public int id;
    public String title, description, advanceRunDesc, repeatType, repeatDesc, category, status;
    public long firstRun, nextRun, endDate, advanceRun;
    public int repeatFreq;
    public String dueLabel;
    public int titleAppearance;
}
