/*
 * Full-screen popup, opened from the summary notification, that lists today's remaining active
 * reminders. onCreate lets the window show over the lock screen, reads the title and id extras put
 * by Alarm_Receiver_Summary, and loads category icon ids from preferences. It then queries
 * tREMINDER directly for active rows due between now and the next midnight. Those rows feed a
 * ReminderListAdapter together with the shared DateFormatter and icon map, and the subheader shows
 * today's date in the user's date pattern.
 */
package summary;

import alarm.clock.calendar.reminder.pro.R;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.auth.NotificationHelper;

import reminder.ui.CategoryMaps;
import reminder.ui.DateFormatter;

import app.reminder.data.Reminder;
import app.reminder.data.ReminderStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import alarm.notify.BackPressCallback;

import components.PopupClickListener;
import components.ReminderListAdapter;

public class Notif_Popup_Summary extends AppCompatActivity {

    /**
     * Maps category codes C1 to C4 to icon resource ids read from preferences, 0 when unset;
     * handed to the list adapter.
     */
    public final HashMap<String, Integer> categoryIcons = new HashMap<>();
    /**
     * Mode 0 is attached to the dismiss button and mode 1 to the home button; both are created
     * with this activity.
     */
    public final PopupClickListener dismissButtonClickListener = new PopupClickListener(this,0);
    public final PopupClickListener homeButtonClickListener = new PopupClickListener(this,1);
    /**
     * Taken from the bID extra, which the notification path sets to 99999.
     */
    public int reminderId;

    public SharedPreferences preferences;
    public DateFormatter dateTimeFormatter;
    public Context appContext;

    /**
     * Builds the popup in one pass; the list contents are fixed at creation and are not requeried
     * afterwards.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        Bundle extras = getIntent().getExtras();

        // These calls let the popup appear on top of the lock screen, switch the screen on, and
        // ask the system to dismiss the keyguard.
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        keyguardManager.requestDismissKeyguard(this, null);
        // The status and navigation bars are made translucent, and the window background is made
        // transparent after the layout is set, so only the layout's own views are drawn.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.summary_notify_popup);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // getExtras must return non-null here; the notification's content intent supplies both
        // keys.
        String bNotificationTitle = extras.getString("bNotificationTitle");
        reminderId = extras.getInt("bID");

        TextView tvNotificationTitle = findViewById(R.id.popHeader);
        TextView tvNotificationSubHeader = findViewById(R.id.popSubHeader);
        TextView btnHome = findViewById(R.id.btnHome);
        TextView btnDismiss = findViewById(R.id.btnDismiss);
        tvNotificationTitle.setText(bNotificationTitle);

        btnHome.setOnClickListener(homeButtonClickListener);
        btnDismiss.setOnClickListener(dismissButtonClickListener);

        appContext = getApplicationContext();

        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        String prefDateFormat = preferences.getString(getString(R.string.key_dateFormat), "");
        String prefTimeFormat = preferences.getString(getString(R.string.key_timeFormat), "");

        // Read category icon images from shared preferences
        Integer iconResID;
        // Missing icon keys fall back to 0.
        iconResID =preferences.getInt("K_CategoryIcon_c1",0);
        categoryIcons.put("C1",iconResID);
        iconResID =preferences.getInt("K_CategoryIcon_c2",0);
        categoryIcons.put("C2",iconResID);
        iconResID =preferences.getInt("K_CategoryIcon_c3",0);
        categoryIcons.put("C3",iconResID);
        iconResID =preferences.getInt("K_CategoryIcon_c4",0);
        categoryIcons.put("C4",iconResID);


        //Date Time Formatter and set now as activeDate
        dateTimeFormatter = new DateFormatter(appContext, prefDateFormat, prefTimeFormat);
        // The subheader at the end of onCreate formats this formatter's dateTime with its
        // datePattern through DateFormat.format.
        dateTimeFormatter.captureNow();

        //DataBase Init
        SQLiteOpenHelper myDb = ReminderStore.getInstance(appContext);

        // prepare recycleView for list , reminder rows
        LinearLayoutManager layout_Manager = new LinearLayoutManager(this);
        RecyclerView reminder_listView = findViewById(R.id.recycler_list);
        reminder_listView.setLayoutManager(layout_Manager);

        // Search for today active reminders  -----------------------------
        String[] selectionArgs = new String[3];
        // The query selects status "A" rows whose next run lies strictly between the start of the
        // current minute and the next midnight: at 21:40:45 the range runs from 21:40:00 to
        // 00:00:00 of the following day.
        selectionArgs[0] = "A";
        Calendar rangeCalendar = Calendar.getInstance();
        rangeCalendar.set(Calendar.SECOND, 0);
        rangeCalendar.set(Calendar.MILLISECOND, 0);
        long fromMillis = rangeCalendar.getTimeInMillis();
        // Adding one date and then zeroing hour and minute gives the next midnight; seconds and
        // milliseconds were already cleared.
        rangeCalendar.add(Calendar.DATE, 1);
        rangeCalendar.set(Calendar.HOUR_OF_DAY, 0);
        rangeCalendar.set(Calendar.MINUTE, 0);
        long toMillis = rangeCalendar.getTimeInMillis();
        String[] columns = {"cID", "cTITLE", "cNEXT_RUN", "cCATEGORY"};
        ArrayList<Reminder> reminderList = new ArrayList<>();
        // The readable database of the shared ReminderStore instance is queried directly rather
        // than through DataSource.
        SQLiteDatabase readableDatabase = myDb.getReadableDatabase();
        selectionArgs[1] = String.valueOf(fromMillis);
        selectionArgs[2] = String.valueOf(toMillis);
        // Rows come back in order of next run, earliest first, so the list shows the rest of the
        // day in time order.
        Cursor cursor = readableDatabase.query("tREMINDER", columns, "cSTATUS=? AND cNEXT_RUN>? AND cNEXT_RUN<?",
                selectionArgs, null, null, "cNEXT_RUN ASC", null);
        // Column positions are looked up once before the loop; an empty result skips the loop and
        // leaves the list empty.
        int idColumn = cursor.getColumnIndex("cID");
        int titleColumn = cursor.getColumnIndex("cTITLE");
        int nextRunColumn = cursor.getColumnIndex("cNEXT_RUN");
        int categoryColumn = cursor.getColumnIndex("cCATEGORY");
        if (cursor.moveToFirst()) {
            do {
                Reminder reminder = new Reminder();
                reminder.id = cursor.getInt(idColumn);
                reminder.title = cursor.getString(titleColumn);
                reminder.nextRun = cursor.getLong(nextRunColumn);
                reminder.category = cursor.getString(categoryColumn);
                reminderList.add(reminder);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Show active reminders in list view --------------------------------------------
        DateFormatter reminderListTimeFormatter = dateTimeFormatter;
        // The adapter's fields are assigned directly; its icon map is then replaced by the filled
        // categoryIcons, and each row uses R.layout.summary_list_item.
        ReminderListAdapter reminderListAdapter = new ReminderListAdapter();
        reminderListAdapter.categoryMaps = new CategoryMaps();
        reminderListAdapter.categoryIcons = new HashMap<>();
        reminderListAdapter.reminderList = reminderList;
        reminderListAdapter.inflater = LayoutInflater.from(this);
        reminderListAdapter.resourceId = R.layout.summary_list_item;
        reminderListAdapter.dateTimeFormatter = reminderListTimeFormatter;
        reminderListAdapter.categoryIcons = categoryIcons;
        reminder_listView.setAdapter(reminderListAdapter);


        // set date
        tvNotificationSubHeader.setText(
                DateFormat.format(dateTimeFormatter.datePattern,
                        dateTimeFormatter.dateTime).toString());

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(1, true));
    }

}
