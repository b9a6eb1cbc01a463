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
