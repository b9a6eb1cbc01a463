package app.reminder.data;

/**
 * List entry holding a label and a value.
 */
public final class SectionItem extends ListItem {
    public String title;
    public String subtitle;

    @Override
    public final int getType() {
        // Type code 0 identifies a label/value entry.
        return 0;
    }
}
