/*
 * Restores a floating button when a dialog is dismissed, choosing the host type by the code given
 * at construction. Codes 0, 1 and 2 show the fab of an Activity_Create, and any other code shows
 * the saveFab of an Activity_Create_Summary.
 */
package app.reminder.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import create.Activity_Create;

import summary.Activity_Create_Summary;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final AppCompatActivity host;
    public final int code;

    public DismissHandler(AppCompatActivity host, int code) {
        this.code = code;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (code) {
            case 0 :
                ((Activity_Create) host).fab.setVisibility(View.VISIBLE);
                break;
            case 1 :
                ((Activity_Create) host).fab.setVisibility(View.VISIBLE);
                break;
            case 2 :
                 ((Activity_Create) host).fab.setVisibility(View.VISIBLE);break;
            // A host of the other type makes this cast throw ClassCastException.
            default : ((Activity_Create_Summary) host).saveFab.setVisibility(View.VISIBLE);
        }
    }
}
