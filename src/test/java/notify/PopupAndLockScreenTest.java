/*
 * Checks two screens shown while the keyguard is locked. Notif_Popup is opened with the exact
 * intent from a fired reminder's notification; it shows the title, and its more-actions menu
 * completes the repeating reminder. MyAlert_LockScreen shows its question and, on OK, finishes and
 * starts another screen with the same id.
 */
package notify;

import static notify.NotifyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import alarm.clock.calendar.reminder.pro.R;

import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class PopupAndLockScreenTest {

    /** Both screens show over the lock screen. */
    @Before
    public void lockTheScreen() {
        // Runs before each test, so both screens are created with the keyguard locked.
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
    }

    /** The notification opens the popup with the reminder; its menu completes a repeating one. */
    @Test
    public void popupShowsTheReminderAndItsMenuCompletesIt() {
        long now = System.currentTimeMillis();
        Reminder r = save("Gym", "D", "C1", now + 60_000, 0, 0);
        ReminderStore.getInstance(app()).getWritableDatabase().execSQL("UPDATE tREMINDER SET cNEXT_RUN=? WHERE cID=?", new Object[]{now - 60_000, r.id});
        fire(r.id);
        Intent open = shadowOf(notificationOf(r.id).contentIntent).getSavedIntent();
        // Building the popup from the notification's saved intent gives it exactly the extras the
        // notification carries.
        Notif_Popup popup = Robolectric.buildActivity(Notif_Popup.class, open).setup().get();

        assertEquals("Gym", ((TextView) popup.findViewById(R.id.txtViewTitle)).getText().toString());
        // Called directly with the title view as the argument; the PopupMenu it shows is recorded
        // by ShadowPopupMenu.
        popup.OnClick_MoreActions(popup.findViewById(R.id.txtViewTitle));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is invoked directly because the shadow menu is never shown on screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.btn_complete));

        // Completing from the menu stores "C_M", unlike the "C_A" stored when a reminder completes
        // on firing.
        assertEquals("C_M", ReminderStore.getInstance(app()).getReminder(r.id).status);
        assertTrue(popup.isFinishing());
    }

    /** The lock-screen notice shows its question and closes on OK. */
    @Test
    public void lockScreenNoticeShowsAndCloses() {
        // Id 7 is never saved to the store; the test only checks that the notice passes it on.
        MyAlert_LockScreen notice = Robolectric.buildActivity(MyAlert_LockScreen.class,
                new Intent(app(), MyAlert_LockScreen.class).putExtra("bID", 7)).setup().get();

        assertEquals(app().getString(R.string.alert_edit_reminder_qust), ((TextView) notice.findViewById(R.id.title)).getText().toString());
        notice.findViewById(R.id.dialogButtonOK).performClick();

        assertTrue(notice.isFinishing());
        assertEquals(7, shadowOf(notice).getNextStartedActivity().getIntExtra("bID", 0));
    }
}
