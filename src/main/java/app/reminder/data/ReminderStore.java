/*
 * Keeps reminders in an SQLite database named DB_REMINDER with two tables. tREMINDER holds one row
 * per reminder with a text status; tSUMMARY_REMINDER holds one row per week day. getInstance
 * shares one helper. The status setters change only cSTATUS of the row with the given id, and the
 * readers turn query rows into Reminder objects. Active rows carry "A". "C_A" and "C_M" are
 * written by setStatusCompletedAlarm and setStatusCompletedManual and are read back together by
 * getCompletedReminders.
 */
package app.reminder.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class ReminderStore extends SQLiteOpenHelper {
    /**
     * Column names of tREMINDER in the same order as the CREATE TABLE statement in onCreate.
     */
    public static final String[] COLUMN_NAMES = {"cID", "cTITLE", "cDESC", "cFIRST_RUN", "cNEXT_RUN", "cEND_DATE", "cADVANCE_RUN",
            "cADVANCE_RUN_DESC", "cREPEAT_TYPE", "cREPEAT_DESC", "cREPEAT_FREQ", "cCATEGORY", "cSTATUS"};
    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    public static ReminderStore instance;

  public ReminderStore(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
  }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // cID is an INTEGER PRIMARY KEY, so rows are looked up by it. Times and dates are stored
        // as INTEGER and read with getLong.
        String CREATE_REMINDER_TABLE = "CREATE TABLE tREMINDER("
                + "cID INTEGER PRIMARY KEY,"
                + "cTITLE TEXT,"
                + "cDESC TEXT,"
                + "cFIRST_RUN INTEGER,"
                + "cNEXT_RUN INTEGER,"
                + "cEND_DATE INTEGER,"
                + "cADVANCE_RUN INTEGER,"
                + "cADVANCE_RUN_DESC TEXT,"
                + "cREPEAT_TYPE TEXT,"
                + "cREPEAT_DESC TEXT,"
                + "cREPEAT_FREQ INTEGER,"
                + "cCATEGORY TEXT,"
                + "cSTATUS TEXT" +
                ")";

        // The week day is the primary key, so the table holds at most one row per day.
        String CREATE_SUMMARY_REMINDER_TABLE = "CREATE TABLE "
                + "tSUMMARY_REMINDER" + "("
                + "cSR_WEEK_DAY INTEGER PRIMARY KEY,"
                + "cSR_TIME TEXT" + ")";

        sqLiteDatabase.execSQL(CREATE_REMINDER_TABLE);
        sqLiteDatabase.execSQL(CREATE_SUMMARY_REMINDER_TABLE);

    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Same or lower target version returns with the schema untouched.
        if(i>=i1) return;

        // Both tables are dropped and recreated empty, so every stored reminder and summary row is
        // lost on an upgrade.
        String DROP_TABLE_REMINDER = "DROP TABLE IF EXISTS tREMINDER";
        String DROP_TABLE_SUMMARY_REMINDER = "DROP TABLE IF EXISTS tSUMMARY_REMINDER";
        sqLiteDatabase.execSQL(DROP_TABLE_REMINDER);
        sqLiteDatabase.execSQL(DROP_TABLE_SUMMARY_REMINDER);
        onCreate(sqLiteDatabase);

    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Turns write-ahead logging off on every open, so the connection keeps SQLite's rollback
        // journal mode.
        db.disableWriteAheadLogging();
    }

    /**
     * Uses the application context so the shared helper does not hold on to the caller's context.
     * The version is fixed at 1, so onUpgrade is not reached until that number is raised.
     */
    public static ReminderStore getInstance(Context context) {
        if(instance==null)
         instance = new ReminderStore(context.getApplicationContext(), "DB_REMINDER", null, 1);

        return instance;
    }

    /**
     * Sets status "A" on the row whose cID equals id; when no row matches, the update affects zero
     * rows and nothing changes.
     */
    public final void setActive(int id) {

        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("cSTATUS", "A");
        db.update("tREMINDER", values, "cID=?", new String[]{String.valueOf(id)});
    }

    public final void setStatusCompletedAlarm(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("cSTATUS", "C_A");
        db.update("tREMINDER", values, "cID=?", new String[]{String.valueOf(id)});
    }

    public final void setStatusCompletedManual(int id) {

        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("cSTATUS", "C_M");
        db.update("tREMINDER", values, "cID=?", new String[]{String.valueOf(id)});
    }

    @SuppressLint("Range")
    public final Reminder getReminder(int id) {

        Reminder reminder = new Reminder();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("tREMINDER",
                new String[]{"cTITLE",
                        "cDESC",
                        "cFIRST_RUN",
                        "cNEXT_RUN",
                        "cEND_DATE",
                        "cADVANCE_RUN",
                        "cADVANCE_RUN_DESC",
                        "cREPEAT_TYPE",
                        "cREPEAT_DESC",
                        "cREPEAT_FREQ",
                        "cCATEGORY",
                        "cSTATUS"


                },
                "cID=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor.moveToFirst()) {

            int TITLE = cursor.getColumnIndex("cTITLE");
            int DESC = cursor.getColumnIndex("cDESC");
            int FIRST_RUN = cursor.getColumnIndex("cFIRST_RUN");
            int NEXT_RUN = cursor.getColumnIndex("cNEXT_RUN");
            int END_DATE = cursor.getColumnIndex("cEND_DATE");
            int ADVANCE_RUN = cursor.getColumnIndex("cADVANCE_RUN");
            int ADVANCE_RUN_DESC = cursor.getColumnIndex("cADVANCE_RUN_DESC");
            int REPEAT_TYPE = cursor.getColumnIndex("cREPEAT_TYPE");
            int REPEAT_DESC = cursor.getColumnIndex("cREPEAT_DESC");
            int REPEAT_FREQ = cursor.getColumnIndex("cREPEAT_FREQ");
            int CATEGORY = cursor.getColumnIndex("cCATEGORY");
            int STATUS = cursor.getColumnIndex("cSTATUS");

            reminder.id = id;
            reminder.title = cursor.getString(TITLE);
            reminder.description = cursor.getString(DESC);
            reminder.firstRun = cursor.getLong(FIRST_RUN);
            reminder.nextRun = cursor.getLong(NEXT_RUN);
            reminder.endDate = cursor.getLong(END_DATE);
            reminder.advanceRun = cursor.getLong(ADVANCE_RUN);
            reminder.advanceRunDesc = cursor.getString(ADVANCE_RUN_DESC);
            reminder.repeatType = cursor.getString(REPEAT_TYPE);
            reminder.repeatDesc = cursor.getString(REPEAT_DESC);
            reminder.repeatFreq = cursor.getInt(REPEAT_FREQ);
            reminder.category = cursor.getString(CATEGORY);
            reminder.status = cursor.getString(STATUS);

        }
        cursor.close();
        return reminder;

    }

    @SuppressLint("Range")
    public final ArrayList getActiveRemindersByCategory(String category) {
        String selectQuery;
        String[] selectionArgs;

        if (category.isEmpty()) {
            /* get all */
            selectQuery = "SELECT * FROM tREMINDER WHERE cSTATUS ='A' ORDER BY cNEXT_RUN ASC";
            selectionArgs = null;

        } else {

            selectQuery = "SELECT * FROM tREMINDER WHERE cSTATUS ='A' AND "
                    + "cCATEGORY=? ORDER BY cNEXT_RUN ASC";
            selectionArgs = new String[]{category};

        }

        ArrayList result = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // SELECT * returns every column, so each index lookup finds its column; the indexes are
        // taken once, before the row loop.
        int ID = cursor.getColumnIndex("cID");
        int TITLE = cursor.getColumnIndex("cTITLE");
        int DESC = cursor.getColumnIndex("cDESC");
        int NEXT_RUN = cursor.getColumnIndex("cNEXT_RUN");
        int END_DATE = cursor.getColumnIndex("cEND_DATE");
        int ADVANCE_RUN = cursor.getColumnIndex("cADVANCE_RUN");
        int ADVANCE_RUN_DESC = cursor.getColumnIndex("cADVANCE_RUN_DESC");
        int REPEAT_TYPE = cursor.getColumnIndex("cREPEAT_TYPE");
        int REPEAT_DESC = cursor.getColumnIndex("cREPEAT_DESC");
        int CATEGORY = cursor.getColumnIndex("cCATEGORY");
        int STATUS = cursor.getColumnIndex("cSTATUS");

        if (cursor.moveToFirst()) {

            do {

                Reminder data = new Reminder();
                // The id is read as text and parsed into an int. cFIRST_RUN and cREPEAT_FREQ are
                // not copied, so those Reminder fields keep their constructor values.
                data.id = Integer.parseInt(cursor.getString(ID));
                data.title = cursor.getString(TITLE);
                data.description = cursor.getString(DESC);
                data.nextRun = cursor.getLong(NEXT_RUN);
                data.endDate = cursor.getLong(END_DATE);
                data.advanceRun = cursor.getLong(ADVANCE_RUN);
                data.advanceRunDesc = cursor.getString(ADVANCE_RUN_DESC);
                data.repeatType = cursor.getString(REPEAT_TYPE);
                data.repeatDesc = cursor.getString(REPEAT_DESC);
                data.category = cursor.getString(CATEGORY);
                data.status = cursor.getString(STATUS);

                result.add(data);

            } while (cursor.moveToNext());
        }

        cursor.close();


        return result;

    }

    @SuppressLint("Range")
    public final ArrayList getCompletedReminders(String category) {
        ArrayList homeData = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;

        if (category.isEmpty()) {
            cursor = db.query("tREMINDER",
                    new String[]{"cID",
                            "cTITLE",
                            "cDESC",
                            "cNEXT_RUN",
                            "cEND_DATE",
                            "cADVANCE_RUN",
                            "cADVANCE_RUN_DESC",
                            "cREPEAT_TYPE",
                            "cREPEAT_DESC",
                            "cCATEGORY",
                            "cSTATUS"
                    },
                    "cSTATUS=? OR cSTATUS=?",
                    new String[]{"C_A", "C_M"},
                    null, null, "cNEXT_RUN DESC", null);

        } else {

            // The parentheses are needed because AND binds tighter than OR. Without them, every
            // "C_A" row would match whatever its category, and only "C_M" rows would be filtered
            // by category.
            cursor = db.query("tREMINDER",
                    new String[]{"cID",
                            "cTITLE",
                            "cDESC",
                            "cNEXT_RUN",
                            "cEND_DATE",
                            "cADVANCE_RUN",
                            "cADVANCE_RUN_DESC",
                            "cREPEAT_TYPE",
                            "cREPEAT_DESC",
                            "cCATEGORY",
                            "cSTATUS"
                    },
                    "(cSTATUS=? OR cSTATUS=?) AND cCATEGORY=?",
                    new String[]{"C_A", "C_M",
                            category}, null, null, "cNEXT_RUN DESC", null);

        }

        int ID = cursor.getColumnIndex("cID");
        int TITLE = cursor.getColumnIndex("cTITLE");
        int DESC = cursor.getColumnIndex("cDESC");
        int NEXT_RUN = cursor.getColumnIndex("cNEXT_RUN");
        int END_DATE = cursor.getColumnIndex("cEND_DATE");
        int ADVANCE_RUN = cursor.getColumnIndex("cADVANCE_RUN");
        int ADVANCE_RUN_DESC = cursor.getColumnIndex("cADVANCE_RUN_DESC");
        int REPEAT_TYPE = cursor.getColumnIndex("cREPEAT_TYPE");
        int REPEAT_DESC = cursor.getColumnIndex("cREPEAT_DESC");
        int CATEGORY = cursor.getColumnIndex("cCATEGORY");
        int STATUS = cursor.getColumnIndex("cSTATUS");

        if (cursor.moveToFirst()) {
            do {
                Reminder data = new Reminder();

                // Same mapping as the active list: cFIRST_RUN and cREPEAT_FREQ are not selected,
                // so those fields stay at their constructor values.
                data.id = Integer.parseInt(cursor.getString(ID));
                data.title = cursor.getString(TITLE);
                data.description = cursor.getString(DESC);
                data.nextRun = cursor.getLong(NEXT_RUN);
                data.endDate = cursor.getLong(END_DATE);
                data.advanceRun = cursor.getLong(ADVANCE_RUN);
                data.advanceRunDesc = cursor.getString(ADVANCE_RUN_DESC);
                data.repeatType = cursor.getString(REPEAT_TYPE);
                data.repeatDesc = cursor.getString(REPEAT_DESC);
                data.category = cursor.getString(CATEGORY);
                data.status = cursor.getString(STATUS);

                homeData.add(data);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return homeData;
    }

}
