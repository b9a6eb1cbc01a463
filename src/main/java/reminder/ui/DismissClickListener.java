/*
 * Dismisses its dialog on every click; kind is stored, but every value takes the same dismiss
 * branch.
 */
package reminder.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                dialog.dismiss();
                break;
        }
    }
}
