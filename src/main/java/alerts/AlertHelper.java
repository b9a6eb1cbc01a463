package alerts;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Message dialogs with one OK button.
 */
public final class AlertHelper {

    public static void show(Context context, String message, String title) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void show(Context context, String message) {
        show(context, message, null);
    }

    public static void showAlert(Context context, String message, String title) {
        show(context, message, title);
    }

    public static void showAlert(Context context, String message) {
        show(context, message, null);
    }

    public static void showMessage(Context context, String message) {
        show(context, message, null);
    }

    public static void showError(Context context, String message) {
        show(context, message, null);
    }
}
