/*
 * Tests the home list activity, started by a launcher intent, on reminders saved straight through
 * DataSource. The tests cover its tabs, empty notices, grouped view, category filter, search, due
 * labels across a clock change, selection mode, row options, sharing and drawer and back handling.
 * Rows are read from RecyclerViews that list() measures and lays out by hand. Dialogs and toasts
 * come from Robolectric's shadows, and stored results are checked in tREMINDER through column().
 * Status A rows show in the active tab and C_M rows in the completed one.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alarm.clock.calendar.reminder.pro.R;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DataSource;
import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;
import app.reminder.list.GroupedListAdapter;
import app.reminder.list.ReminderFilter;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home list, started from the launcher intent, on reminders put into the database. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // the store is a singleton, and each test gets a new application and database
        ReminderStore.instance = null;
    }

    private static Reminder reminder(String title, long nextRun, String category, String status) {
        Reminder r = new Reminder();
        r.title = title;
        r.description = "";
        r.firstRun = r.nextRun = nextRun;
        r.advanceRunDesc = "";
        r.repeatType = "NA";
        r.repeatDesc = "One time";
        r.category = category;
        r.status = status;
        return r;
    }

    private void put(Reminder... rs) {
        // Arrays.asList gives a fixed-size list, so the reminders are copied into an ArrayList
        // before being saved.
        new DataSource(app).saveAllReminders(new ArrayList<>(Arrays.asList(rs)));
    }

    private String column(String col, String title) {
        try (Cursor c = ReminderStore.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT " + col + " FROM tREMINDER WHERE cTITLE = ?", new String[]{title})) {
            // Returns null when no row has the title, which is how the delete test proves a row is
            // gone.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity_List launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity_List a = Robolectric.buildActivity(Activity_List.class, launcher).setup().get();
        // Idling runs the work queued on the main looper during setup before the test reads the
        // lists.
        idle();
        return a;
    }

    private static RecyclerView list(Activity_List a, boolean active) {
        RecyclerView rv = (active ? a.activeFrame : a.completedFrame).findViewById(R.id.recycler_list);
        // Measuring and laying out at a fixed 480 × 800 makes the RecyclerView bind view holders
        // so row() can find them; it runs on each call to pick up adapter changes.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Throws a NullPointerException if the position has no bound holder, as when the list is
        // empty or the row lies outside the laid out area.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString();
    }

    /** Filtering runs on the Filter's own thread and publishes on the main looper. */
    private static void waitForCount(RecyclerView rv, int count) throws InterruptedException {
        // Up to 100 tries of 20 ms, about 2 seconds; on timeout it returns silently and the
        // caller's count assertion then fails.
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static void clickConfirmYes() {
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails early if the delete raised no confirmation.
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void launcherShowsActiveAndCompletedTabs() {
        long now = System.currentTimeMillis();
        put(reminder("Pay rent", now + 3 * DAY, "NA", "A"), reminder("Call mom", now + 2 * DAY, "C1", "A"),
                reminder("Old task", now - DAY, "NA", "C_M"));
        Activity_List a = launch();

        RecyclerView active = list(a, true);
        assertEquals(2, active.getAdapter().getItemCount());
        // Call mom, two days out, comes before Pay rent at three days.
        assertEquals("Call mom", title(row(active, 0)));  // sorted by next run
        assertEquals(View.GONE, a.activeFrame.findViewById(R.id.emptyView_Active).getVisibility());

        // Switching tabs swaps the visible frame, and each frame holds its own recycler_list.
        a.tabCompletedButton.performClick();
        assertEquals(View.VISIBLE, a.completedFrame.getVisibility());
        assertEquals(View.GONE, a.activeFrame.getVisibility());
        assertEquals("Old task", title(row(list(a, false), 0)));
    }

    @Test
    public void emptyListShowsItsNotice() {
        Activity_List a = launch();
        assertEquals(0, list(a, true).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.activeFrame.findViewById(R.id.emptyView_Active).getVisibility());
        assertEquals(View.VISIBLE, a.completedFrame.findViewById(R.id.emptyView_Completed).getVisibility());
    }

    @Test
    public void groupedViewPutsTodayUnderItsHeader() {
        // The value 3 for key_listDisplayView selects the grouped adapter asserted below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_listDisplayView", "3").commit();
        put(reminder("Soon", System.currentTimeMillis() + 60000L, "NA", "A"));
        Activity_List a = launch();

        RecyclerView active = list(a, true);
        assertTrue(active.getAdapter() instanceof GroupedListAdapter);
        assertEquals(2, active.getAdapter().getItemCount());
        // the header row then the reminder row (unless the minute crosses midnight)
        TextView header = row(active, 0).findViewById(R.id.txt_header);
        assertNotNull(header);
        assertEquals("Soon", title(row(active, 1)));
    }

    @Test
    public void categoryChipFiltersAndHidingTheBarShowsAll() {
        long now = System.currentTimeMillis();
        put(reminder("Red one", now + DAY, "C1", "A"), reminder("Blue one", now + 2 * DAY, "C2", "A"));
        Activity_List a = launch();

        a.category1Chip.performClick();
        // Only the C1 reminder remains, and the chip choice is saved in prefs under
        // K_sel_category.
        assertEquals(1, list(a, true).getAdapter().getItemCount());
        assertEquals("Red one", title(row(list(a, true), 0)));
        assertEquals("C1", a.prefs.getString("K_sel_category", ""));

        // Toggling the categories action hides the chip bar, returns the list to all reminders and
        // saves K_show_filter as false.
        a.mainToolbar.getMenu().performIdentifierAction(R.id.action_categories, 0);
        assertEquals(View.GONE, a.chipScrollView.getVisibility());
        assertEquals(2, list(a, true).getAdapter().getItemCount());
        assertFalse(a.prefs.getBoolean("K_show_filter", true));
    }

    @Test
    public void searchKeepsMatchingTitles() throws InterruptedException {
        long now = System.currentTimeMillis();
        put(reminder("Pay rent", now + DAY, "NA", "A"), reminder("Call mom", now + 2 * DAY, "NA", "A"));
        Activity_List a = launch();

        a.mainToolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(View.VISIBLE, a.searchToolbar.getVisibility());
        // Uppercase RENT still matches Pay rent, so the match ignores case.
        a.searchEdit.setText("RENT");
        RecyclerView active = list(a, true);
        waitForCount(active, 1);
        assertEquals(1, active.getAdapter().getItemCount());
        assertEquals("Pay rent", title(row(list(a, true), 0)));
        assertTrue(a.searchToolbar.getMenu().findItem(R.id.action_close).isVisible());

        // the filter's worker step leaves the shown rows to the main thread
        ((ReminderFilter) ((Filterable) active.getAdapter()).getFilter()).performFiltering("");
        // An empty query would match both rows, yet the count staying 1 shows that
        // performFiltering alone does not change the adapter.
        assertEquals(1, active.getAdapter().getItemCount());
        assertEquals("Pay rent", title(row(list(a, true), 0)));
    }

    @Test
    public void dueLabelsCountCalendarDaysAcrossADaylightSavingChange() {
        TimeZone zone = TimeZone.getDefault();
        // a zone whose clocks go forward an hour at 02:00 tomorrow
        Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // SimpleTimeZone with raw offset 0: daylight time starts on tomorrow's month and day
        // (day-of-week 0 means that exact date) at 7,200,000 ms, 02:00. It ends at 02:00 on day 1
        // six months later, with (month + 6) % 12 wrapping past December.
        TimeZone.setDefault(new SimpleTimeZone(0, "DST", tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH), 0,
                7200000, (tomorrow.get(Calendar.MONTH) + 6) % 12, 1, 0, 7200000));
        try {
            Calendar due = Calendar.getInstance();
            // Three calendar days ahead at noon; crossing tomorrow's 23 hour day cuts the elapsed
            // time by an hour, so the label has to count calendar days rather than whole 24 hour
            // spans to read in 3 days.
            due.add(Calendar.DAY_OF_MONTH, 3);
            due.set(Calendar.HOUR_OF_DAY, 12);
            put(reminder("Dentist", due.getTimeInMillis(), "NA", "A"));
            Activity_List a = launch();

            View row = row(list(a, true), 0);
            assertEquals("in 3 days", ((TextView) row.findViewById(R.id.textVieTodaysFlag)).getText().toString());
            row.performClick();
            idle();
            assertEquals("in 3 days", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewRelativeDate)).getText().toString());
        } finally {
            // Restores the default zone even if an assertion fails, so later tests in the same JVM
            // keep the real zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void selectionMovesAndDeletesTheSelectedRowsAndEndsWhenUnselected() {
        long now = System.currentTimeMillis();
        put(reminder("Pay rent", now + DAY, "NA", "A"), reminder("Call mom", now + 2 * DAY, "NA", "A"));
        Activity_List a = launch();

        // A long click enters selection mode with that row selected.
        row(list(a, true), 0).performLongClick();
        assertEquals(View.VISIBLE, a.actionBarWrapper.getVisibility());
        assertEquals("1 selected", a.actionToolbar.getTitle().toString());
        a.actionToolbar.getMenu().performIdentifierAction(R.id.moveto_category2, 0);
        assertEquals("C2", column("cCATEGORY", "Pay rent"));
        // The unselected row keeps its category NA.
        assertEquals("NA", column("cCATEGORY", "Call mom"));

        // after "Unselect all" a tap opens the row's options again
        row(list(a, true), 0).performLongClick();
        // Unselect all ends selection mode, so the next tap opens the options dialog instead of
        // toggling a selection.
        a.unselectAllChip.performClick();
        row(list(a, true), 0).performClick();
        idle();
        assertEquals("Pay rent", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewTitle)).getText().toString());
        // Dismissed so the options dialog does not stay open over the next steps.
        ShadowDialog.getLatestDialog().dismiss();

        row(list(a, true), 0).performLongClick();
        a.selectAllChip.performClick();
        assertEquals("2 selected", a.actionToolbar.getTitle().toString());
        a.actionToolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        clickConfirmYes();
        // Deleting both selected rows also ends selection mode, which hides the action bar.
        assertEquals(null, column("cID", "Pay rent"));
        assertEquals(0, list(a, true).getAdapter().getItemCount());
        assertEquals(View.GONE, a.actionBarWrapper.getVisibility());
    }

    @Test
    public void activeRowOptionsCompleteTheReminder() {
        put(reminder("Pay rent", System.currentTimeMillis() + DAY, "C1", "A"));
        Activity_List a = launch();

        row(list(a, true), 0).performClick();
        idle();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("Pay rent", ((TextView) options.findViewById(R.id.txtViewTitle)).getText().toString());
        // Completing sets the status to C_M, which moves the row out of the active list.
        options.findViewById(R.id.btnComplete).performClick();
        idle();
        assertEquals("C_M", column("cSTATUS", "Pay rent"));
        assertEquals(0, list(a, true).getAdapter().getItemCount());
        assertEquals("Reminder completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedRowOptionsActivateItAgain() {
        put(reminder("Later", System.currentTimeMillis() + DAY, "NA", "C_M"));
        Activity_List a = launch();
        // The reminder has status C_M, so it is looked for on the completed tab.
        a.tabCompletedButton.performClick();

        row(list(a, false), 0).performClick();
        idle();
        Dialog options = ShadowDialog.getLatestDialog();
        View activate = options.findViewById(R.id.btnActivate);
        assertEquals(View.VISIBLE, activate.getVisibility());
        activate.performClick();
        idle();
        assertEquals("A", column("cSTATUS", "Later"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Activating schedules an alarm again and moves the row back to the active list.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(1, list(a, true).getAdapter().getItemCount());
    }

    @Test
    public void shareButtonOpensChooserWithTheAppLink() {
        Activity_List a = launch();
        NavigationView nav = a.findViewById(R.id.nav_view);
        // The share button is the header's second child, index 1.
        ImageButton share = (ImageButton) ((android.view.ViewGroup) nav.getHeaderView(0)).getChildAt(1);
        share.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the SEND intent, whose text must contain the free app's store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(a.getString(R.string.app_url_free)));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackClosesTheDrawer() {
        Activity_List a = launch();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        NavigationView nav = a.findViewById(R.id.nav_view);

        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Drawer items start activities by class name: settings and manual backup.
        assertEquals("preference.Activity_Preference", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_backup_manual, 0);
        assertEquals("backup.Activity_Backup_Manual", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        drawer.openDrawer(nav, false);
        a.getOnBackPressedDispatcher().onBackPressed();
        // One second of looper time lets the drawer's close animation run its course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();  // the host draws no frames: settle the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(nav));
        // The first back only closed the drawer; the second finishes the activity.
        assertFalse(a.isFinishing());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void harmlessSlipsChangeNothing() {
        put(reminder("Pay rent", System.currentTimeMillis() + DAY, "NA", "A"));
        Activity_List a = launch();

        // tapping the tab already shown
        a.tabActiveButton.performClick();
        assertEquals(View.VISIBLE, a.activeFrame.getVisibility());
        // back in selection mode leaves the selection, not the screen
        row(list(a, true), 0).performLongClick();
        a.getOnBackPressedDispatcher().onBackPressed();
        // Back ends selection mode and leaves both the activity and the reminder's status as they
        // were.
        assertEquals(View.GONE, a.actionBarWrapper.getVisibility());
        assertFalse(a.isFinishing());
        assertEquals("A", column("cSTATUS", "Pay rent"));
    }
}
