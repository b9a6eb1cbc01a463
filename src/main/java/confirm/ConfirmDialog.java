/*
 * Shows a platform AlertDialog with a message and yes/no buttons, then puts its own click
 * listeners on both buttons.
 */
package confirm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import reminder.ui.Action;
import reminder.ui.DismissClickListener;
import reminder.ui.RunAndDismissListener;

/**
 * Asks a yes/no question; yes runs the action, then closes.
 */
public final class ConfirmDialog {

    public static void show(Context context, String message, Action onYes) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.yes, null)
                .setNegativeButton(android.R.string.no, null)
                .show();
        // getButton only returns the buttons once show() has run. A listener set on the button
        // view replaces the dialog's own dismiss-on-click, so closing is left to these listeners.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RunAndDismissListener(onYes, dialog, 0));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(dialog, 0));
    }
}
