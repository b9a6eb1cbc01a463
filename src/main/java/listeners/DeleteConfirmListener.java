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

    @Override
    public void perform() {
        switch (kind) {
            default:
                break;
        }
    }
}
