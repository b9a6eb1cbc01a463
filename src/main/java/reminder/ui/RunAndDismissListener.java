/*
 * On click, runs an Action and then dismisses a dialog. Because the action runs first, if perform
 * throws, the dialog stays open. Every kind value takes the same branch.
 */
package reminder.ui;

import android.app.Dialog;
import android.view.View;

public final class RunAndDismissListener implements View.OnClickListener {

    public final Action action;
    public final Dialog dialog;
    public final int kind;
    public RunAndDismissListener(Action action, Dialog dialog, int kind) {
        this.kind = kind;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            default:
                action.perform();
                dialog.dismiss();
                break;
        }
    }
}
