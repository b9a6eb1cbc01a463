/*
 * Drives the reminder editor the way a user does. Each screen comes from the intent the home
 * list's new button starts, or from an edit intent carrying bID. Dates, times, repeat rules,
 * advance notice and category are set through the app's own dialogs before the save button is
 * tapped. Saved rows are then read from tREMINDER by title through rows(), whose column order the
 * assertions index by position, and the alarm is checked on the shadow AlarmManager. Dates are
 * always placed in next year so every chosen start lies in the future.
 */
package create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alarm.clock.calendar.reminder.pro.R;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import app.reminder.data.ReminderStore;
import app.reminder.dialog.DatePickerDialog;
import app.reminder.dialog.TimePickerDialogFragment;
import app.reminder.dialog.WeekdayDialogFragment;

import home.Activity_List;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A reminder made or changed on the create screen lands in tREMINDER with its alarm. */
@RunWith(RobolectricTestRunner.class)
public class CreateReminderTest {
    private Application app;

    @Before
    public void spinnerPickers() {
        app = RuntimeEnvironment.getApplication();
        // a fresh database for each test's application
        ReminderStore.instance = null;
        // the app's own date and time dialogs, which a test can set
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.key_datePickerMode), "2")
                .putString(app.getString(R.string.key_timePickerMode), "2").commit();
    }

    private Activity_Create openFromList() {
        Activity_List list = Robolectric.buildActivity(Activity_List.class).setup().get();
        list.findViewById(R.id.fab_New).performClick();
        // Building the editor from the list's started intent keeps the test on whatever extras the
        // list really sends.
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_Create.class, next).setup().get();
    }

    private static DialogFragment shown(Activity_Create screen) {
        // Idling commits the pending fragment transaction; the dialog is taken to be the manager's
        // first fragment, so a dialog still attached from an earlier step would be returned
        // instead.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    private static Cursor rows(String title) {
        // Column positions 0 to 7 are what the tests index: id, next run, repeat type, repeat
        // frequency, advance, category, status, end date.
        return ReminderStore.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "SELECT cID, cNEXT_RUN, cREPEAT_TYPE, cREPEAT_FREQ, cADVANCE_RUN, cCATEGORY, cSTATUS, cEND_DATE FROM tREMINDER WHERE cTITLE=?",
                new String[] { title });
    }

    /** Sets the start to 9:30 on the given day of March through the app's own pickers. */
    private static void startOn(Activity_Create screen, int year, int day) {
        screen.findViewById(R.id.txtViewStartDate).performClick();
        DatePickerDialog date = (DatePickerDialog) shown(screen);
        date.datePicker.updateDate(year, Calendar.MARCH, day);
        // Each picked value goes through the dialog's own OK button, the same path as a user's
        // tap.
        date.getDialog().findViewById(R.id.dialogButtonOk).performClick();

        screen.findViewById(R.id.txtViewTime).performClick();
        TimePickerDialogFragment time = (TimePickerDialogFragment) shown(screen);
        time.timePicker.setHour(9);
        time.timePicker.setMinute(30);
        time.getDialog().findViewById(R.id.dialogButtonOk).performClick();
    }

    @Test
    public void newReminderIsSavedWithItsAlarm() {
        Activity_Create screen = openFromList();
        // Next year keeps 10 March in the future whatever today is.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        screen.titleInput.setText("Dentist");

        startOn(screen, year, 10);

        // every 2 weeks
        screen.findViewById(R.id.txtViewRepeat).performClick();
        ((EditText) screen.repeatDialog.findViewById(R.id.editTextRepeatCount)).setText("2");
        // With the count at 2, the W option gives the repeat type W and frequency 2 checked below.
        screen.repeatDialog.getWindow().getDecorView().findViewWithTag("W").performClick();

        screen.findViewById(R.id.txtViewAdvance).performClick();
        shown(screen).getDialog().findViewById(R.id.txtView_1day).performClick();
        // Lets the advance choice be delivered and its dialog go before the category dialog opens,
        // since shown() takes the first fragment.
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.txtViewCategory).performClick();
        shown(screen).getDialog().findViewById(R.id.btnCategory_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.fab_Save).performClick();

        Calendar due = Calendar.getInstance();
        due.set(year, Calendar.MARCH, 10, 9, 30, 0);
        // getInstance carries the current milliseconds, which would otherwise break the exact
        // match with the stored time.
        due.set(Calendar.MILLISECOND, 0);
        Cursor row = rows("Dentist");
        assertTrue(row.moveToFirst());
        assertEquals(due.getTimeInMillis(), row.getLong(1));
        assertEquals("W", row.getString(2));
        assertEquals(2, row.getInt(3));
        // The one-day choice is stored in milliseconds: 24 × 60 × 60,000 = 86,400,000.
        assertEquals(24 * 60 * 60_000L, row.getLong(4));
        assertEquals("C2", row.getString(5));
        assertEquals("A", row.getString(6));
        // No end date was picked, and the row holds 0 for it.
        assertEquals(0, row.getLong(7));
        row.close();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        // Saving finishes the editor and starts the home list.
        assertTrue(screen.isFinishing());
        assertEquals(Activity_List.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A rule of chosen days whose start day is none of them first runs on the next chosen day. */
    @Test
    public void theFirstRunFallsOnAChosenDay() {
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        Calendar start = Calendar.getInstance();
        start.set(year, Calendar.MARCH, 13, 9, 30, 0);
        start.set(Calendar.MILLISECOND, 0);

        Activity_Create weekly = openFromList();
        weekly.titleInput.setText("Gym");
        startOn(weekly, year, 13);
        weekly.findViewById(R.id.txtViewRepeat).performClick();
        weekly.repeatDialog.getWindow().getDecorView().findViewWithTag("WD").performClick();
        WeekdayDialogFragment days = (WeekdayDialogFragment) shown(weekly);
        // Index 0 is Sunday through 6 for Saturday, one below Calendar.DAY_OF_WEEK, which runs
        // from SUNDAY = 1.
        CheckBox[] boxes = { days.sundayBox, days.mondayBox, days.tuesdayBox, days.wednesdayBox, days.thursdayBox, days.fridayBox, days.saturdayBox };
        for (CheckBox box : boxes) {
            box.setChecked(false);
        }
        // two days after the start's weekday, and the one before it
        boxes[(start.get(Calendar.DAY_OF_WEEK) + 1) % 7].setChecked(true);
        // For a start on a Wednesday, DAY_OF_WEEK 4 (index 3): (4+1)%7 = 5 picks Friday and
        // (4+5)%7 = 2 picks Tuesday, so the next chosen day is two days after the start.
        boxes[(start.get(Calendar.DAY_OF_WEEK) + 5) % 7].setChecked(true);
        days.getDialog().findViewById(R.id.btnOK_WD).performClick();
        weekly.findViewById(R.id.fab_Save).performClick();

        Activity_Create monthly = openFromList();
        monthly.titleInput.setText("Rent");
        startOn(monthly, year, 13);
        monthly.findViewById(R.id.txtViewRepeat).performClick();
        monthly.repeatDialog.getWindow().getDecorView().findViewWithTag("Mdt").performClick();
        View grid = shown(monthly).getDialog().getWindow().getDecorView();
        // Days 1 and 15 of the month; with a start on the 13th, the first run comes on the 15th.
        grid.findViewWithTag("1").performClick();
        grid.findViewWithTag("15").performClick();
        grid.findViewById(R.id.btnOK_Mdt).performClick();
        monthly.findViewById(R.id.fab_Save).performClick();

        Cursor row = rows("Gym");
        assertTrue(row.moveToFirst());
        // Two days after the start is the first chosen weekday after it, still at 9:30.
        start.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(start.getTimeInMillis(), row.getLong(1));
        row.close();
        row = rows("Rent");
        assertTrue(row.moveToFirst());
        start.set(Calendar.DAY_OF_MONTH, 15);
        assertEquals(start.getTimeInMillis(), row.getLong(1));
        row.close();
    }

    @Test
    public void anEmptyTitleIsNotSaved() {
        Activity_Create screen = openFromList();
        screen.titleInput.setText("  ");
        screen.findViewById(R.id.fab_Save).performClick();
        // Whitespace alone counts as an empty title, so the screen stays open.
        assertFalse(screen.isFinishing());
        Cursor all = ReminderStore.getInstance(app).getReadableDatabase().rawQuery("SELECT cID FROM tREMINDER", null);
        assertEquals(0, all.getCount());
        all.close();
    }

    @Test
    public void editKeepsTheIdAndChangesTheRow() {
        Activity_Create first = openFromList();
        first.titleInput.setText("Call Ann");
        first.findViewById(R.id.fab_Save).performClick();
        Cursor row = rows("Call Ann");
        assertTrue(row.moveToFirst());
        int id = row.getInt(0);
        row.close();

        // bID holds the saved row's id and opens the editor on that reminder.
        Intent edit = new Intent(app, Activity_Create.class).putExtra("bID", id);
        Activity_Create screen = Robolectric.buildActivity(Activity_Create.class, edit).setup().get();
        assertEquals("Call Ann", screen.titleInput.getText().toString());
        screen.titleInput.setText("Call Ann back");
        screen.findViewById(R.id.txtViewRepeat).performClick();
        screen.repeatDialog.getWindow().getDecorView().findViewWithTag("D").performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        screen.findViewById(R.id.txtViewEndDate).performClick();
        DatePickerDialog end = (DatePickerDialog) shown(screen);
        end.datePicker.updateDate(year, Calendar.JUNE, 30);
        end.getDialog().findViewById(R.id.dialogButtonOk).performClick();
        screen.findViewById(R.id.fab_Save).performClick();

        row = rows("Call Ann back");
        assertTrue(row.moveToFirst());
        assertEquals(id, row.getInt(0));
        assertEquals("D", row.getString(2));
        // the end date counts to its last second
        Calendar last = Calendar.getInstance();
        last.set(year, Calendar.JUNE, 30, 23, 59, 59);
        // last keeps the current milliseconds from getInstance, so both sides are compared in
        // whole seconds.
        assertEquals(last.getTimeInMillis() / 1000, row.getLong(7) / 1000);
        // No row still has the old title, so the edit changed the row rather than adding one.
        assertEquals(0, rows("Call Ann").getCount());
        row.close();
    }

    @Test
    public void hourlyRepeatLinksToTheQuietTimeSettings() {
        Activity_Create screen = openFromList();
        screen.findViewById(R.id.txtViewRepeat).performClick();
        // Choosing the H repeat shows a snackbar; idling lets it appear so its action button can
        // be found.
        screen.repeatDialog.getWindow().getDecorView().findViewWithTag("H").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView action = screen.findViewById(com.google.android.material.R.id.snackbar_action);
        action.performClick();
        // The action opens the settings sub screen for a result, passing the quiet time key as
        // bSCREEN.
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("preference.Activity_Preference_Sub", settings.getComponent().getClassName());
        assertEquals(app.getString(R.string.key_quietTime), settings.getStringExtra("bSCREEN"));
    }
}
