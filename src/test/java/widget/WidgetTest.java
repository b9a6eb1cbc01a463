/*
 * Fills a fresh reminder database and drives the light widget under Robolectric. The
 * RemoteViewsFactory of Light_Wdg_Service must list only the active reminder. The add button of a
 * placed Light_Wdg_Provider widget must start Activity_Create. A _VIEW broadcast carrying a row's
 * id, title and repeat type must start Wdg_PopUp. From that popup, duplicate must leave two active
 * rows, and a confirmed delete must remove the original row.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.reminder.data.ReminderStore;

import create.Activity_Create;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import widget.light.Light_Wdg_Provider;
import widget.light.Light_Wdg_Service;

/** The widget lists active reminders, "+" opens the create screen, a row's popup changes it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // The store is a static singleton; each test's application gets its own database.
        ReminderStore.instance = null;
    }

    /**
     * Inserts a daily reminder (type "D", frequency 1) due in one hour, with the given status. It
     * returns SQLiteDatabase.insert's row id, which is -1 if the insert fails.
     */
    private long insert(SQLiteDatabase db, String title, String status) {
        ContentValues row = new ContentValues();
        row.put("cTITLE", title);
        row.put("cNEXT_RUN", System.currentTimeMillis() + 3600000);
        row.put("cREPEAT_TYPE", "D");
        row.put("cREPEAT_FREQ", 1);
        row.put("cCATEGORY", "NA");
        row.put("cSTATUS", status);
        return db.insert("tREMINDER", null, row);
    }

    @Test
    public void widgetListsActiveRemindersAndItsButtonsWork() {
        SQLiteDatabase db = ReminderStore.getInstance(app).getWritableDatabase();
        // The id is narrowed to int to match the int bID extra sent in the _VIEW broadcast below.
        int id = (int) insert(db, "Water plants", "A");
        // A row with status "C_M" must not appear in the widget, which is why the expected count
        // is 1.
        insert(db, "Done already", "C_M");

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(Light_Wdg_Service.class)
                .onGetViewFactory(new Intent());
        // The factory's rows are read in onDataSetChanged, so it is called before getCount and
        // getViewAt, as a widget host would call it.
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());
        // apply() inflates the RemoteViews into a real view so the title TextView can be read.
        View row = factory.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Water plants", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());

        // "+" on a placed widget opens the create screen.
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Light_Wdg_Provider.class, R.layout.wdg_layout_light);
        // Robolectric's createWidget runs the provider's update for the new id. The view it
        // returns therefore carries the provider's click intents.
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById(R.id.btnWgtAdd).performClick();
        // Idling lets the broadcast or activity start posted by the click run before the started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_Create.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A tapped row (the template's _VIEW broadcast with the row's extras) opens Wdg_PopUp.
        app.sendBroadcast(new Intent(app, Light_Wdg_Provider.class).setAction("_VIEW")
                .putExtra("bID", id).putExtra("bTITLE", "Water plants").putExtra("bRPT_TYPE", "D"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Wdg_PopUp.class.getName(), open.getComponent().getClassName());

        // more -> duplicate adds a copy; delete (confirmed) removes the reminder.
        Wdg_PopUp popup = Robolectric.buildActivity(Wdg_PopUp.class, open).setup().get();
        // The popup menu is not clicked through its UI. Its recorded listener is called directly
        // with the duplicate item.
        popup.findViewById(R.id.btnWdgMore).performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.btn_duplicate));
        // Counts only rows with status 'A': the original and its copy. The "C_M" row is left out.
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "tREMINDER", "cSTATUS='A'"));

        // A new popup is built from the same intent, so delete acts on the original bID.
        popup = Robolectric.buildActivity(Wdg_PopUp.class, open).setup().get();
        popup.findViewById(R.id.btnWdgDelete).performClick();
        // Only the positive button of the confirm dialog deletes. The check is on the original cID
        // alone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "tREMINDER", "cID=" + id));
    }
}
