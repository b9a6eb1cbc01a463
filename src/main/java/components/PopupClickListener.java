package components;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import home.Activity_List;

import summary.Notif_Popup_Summary;

/**
 * Buttons of the summary popup: kind 0 dismisses it, kind 1 opens the reminder list.
 */
public final class PopupClickListener implements View.OnClickListener {
    public final Notif_Popup_Summary popup;
    public final int kind;

    public PopupClickListener(Notif_Popup_Summary popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((NotificationManager) popup.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(popup.reminderId);
        // Both buttons first cancel the notification posted under the reminder's id.
        if (kind == 1) {
            // The list joins the popup's task, so only the popup finishes.
            popup.startActivity(new Intent(popup, Activity_List.class));
            popup.finish();
        } else {
            // Dismissing removes the popup's whole task, so no recents entry is left.
            popup.finishAndRemoveTask();
        }
    }
}
