package callbacks;

import reminder.ui.Action;

/**
 * Runs the step confirmed in a reminder's options dialog; the kind names the step.
 */
public final class ConfirmActionListener implements Action {

    public final int kind;
    public final Object target;

    public ConfirmActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void perform() {
        switch (kind) {
            default:
                break;
        }
    }
}
