package listeners;

import reminder.ui.Action;

/**
 * Runs the step confirmed in a dialog; the kind names the step.
 */
public final class DeleteConfirmListener implements Action {

    public final int kind;
    public Object owner;
    public Object target;
    public boolean flag;
    /** Kind 20, a vendor tip: the settings screen to open and the steps to show. */
    public Object intent;
    public String instructions;

    public DeleteConfirmListener(int kind) {
        this.kind = kind;
    }

    public DeleteConfirmListener(Object owner, Object target, int kind, boolean flag) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
        this.flag = flag;
    }

    /** Kind 22: bound to an edit field. */
    public DeleteConfirmListener(android.widget.EditText editText) {
        this.kind = 22;
        this.target = editText;
    }

    @Override
    public void perform() {
        switch (kind) {
            case 5:
                // import confirmed for a shared file
                ((backup.Activity_Backup_Manual) owner).importDatabase((java.io.File) target);
                break;
            case 6:
                // import confirmed for a picked file; the helper holds the activity
                ((backup.Activity_Backup_Manual) ((fenrerix.BackupManualHelper) owner).payload)
                        .importDatabase((java.io.File) target);
                break;
            default:
                break;
        }
    }

    /**
     * Kind 19: after a billing setup that reported OK, queries the product and launches the
     * purchase flow. Not written yet: Play billing is not served, and its stand-in (which
     * answers unpaid) never reports OK.
     */
    public void proceed() {
    }
}
