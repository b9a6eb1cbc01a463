package app.reminder.data;

/**
 * Base model for list entries; {@link #getType()} tells the kind of entry.
 */
public abstract class ListItem {
    /**
     * Type code: 0 for SectionItem, 1 for ReminderItem.
     */
    public abstract int getType();
}
