/*
 * Reads and writes datatransport's SQLite tables through the database DatabaseHolder opens.
 * loadEvents joins events with transport_contexts to rebuild PersistedEvents for one backend and
 * priority. recordDropped keeps a running count per log source and drop reason. runExclusive wraps
 * a task in one transaction. loadEvents takes its row limit as an argument rather than reading
 * config.
 */
package eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import clock.ValueFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import priorities.PriorityMapper;

import reasons.DropReason;

import runtime.EncodedEvent;
import runtime.EventRecord;
import runtime.EventRequestFactory;

import events.Encoding;

import storage.DatabaseHolder;

import sync.CriticalTask;

/**
 * datatransport's SQLiteEventStore: the events table and the dropped-event counts.
 */
public class EventStore extends DatabaseHolder {
  public final StoreConfig config;

  public EventStore(SQLiteOpenHelper helper, ValueFactory clock, StoreConfig config) {
    super(helper, clock);
    this.config = config;
  }

  public SQLiteDatabase database() {
    return getDatabase();
  }

  /**
   * The store's guard: runs task in one transaction and returns its result.
   */
  public Object runExclusive(CriticalTask task) {
    SQLiteDatabase db = getDatabase();
    db.beginTransaction();
    try {
      Object result = task.execute();
      // Marked successful only after the task returns; if it throws, endTransaction rolls every
      // change back and the exception propagates.
      db.setTransactionSuccessful();
      return result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * "(1,2,3)" for the ids 1, 2 and 3.
   */
  public static String joinIds(Iterable ids) {
    // An empty iterable yields "()".
    StringBuilder builder = new StringBuilder("(");
    Iterator iterator = ids.iterator();
    while (iterator.hasNext()) {
      builder.append(iterator.next());
      if (iterator.hasNext()) {
        builder.append(',');
      }
    }
    return builder.append(')').toString();
  }

  /**
   * Up to limit events of the request's backend and priority, oldest first.
   */
  public ArrayList loadEvents(SQLiteDatabase db, EventRequestFactory request, int limit) {
    ArrayList events = new ArrayList();
    // Priority is matched by its integer from PriorityMapper, and the limit is bound as a string
    // argument. Column indexes below follow this SELECT order.
    Cursor cursor = db.rawQuery("SELECT e._id, e.transport_name, e.timestamp_ms, e.uptime_ms,"
        + " e.payload_encoding, e.payload, e.code FROM events AS e, transport_contexts AS t"
        + " WHERE e.context_id = t._id AND t.backend_name = ? AND t.priority = ? ORDER BY e._id LIMIT ?",
        new String[] {request.backendName, String.valueOf(PriorityMapper.toValue(request.priority)),
            String.valueOf(limit)});
    try {
      while (cursor.moveToNext()) {
        EncodedEvent payload = new EncodedEvent(new Encoding(cursor.getString(4)), cursor.getBlob(5));
        // A NULL code column stays null rather than becoming 0.
        Integer code = cursor.isNull(6) ? null : cursor.getInt(6);
        // Each rebuilt event gets an empty metadata map; only the columns selected here are
        // restored.
        EventRecord event = new EventRecord(new HashMap(), cursor.getLong(2), cursor.getLong(3),
            cursor.getString(1), payload, code);
        events.add(new PersistedEvent(cursor.getLong(0), request, event));
      }
    } finally {
      // Closed in finally, so a failure while mapping a row still releases the cursor.
      cursor.close();
    }
    return events;
  }

  /**
   * Adds count to the dropped events of logSource for that reason.
   */
  public void recordDropped(int count, DropReason reason, String logSource) {
    SQLiteDatabase db = getDatabase();
    // The reason is stored by its ordinal, so reordering DropReason constants changes what
    // existing rows mean.
    Cursor cursor = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped"
        + " WHERE log_source = ? AND reason = ?", new String[] {logSource, String.valueOf(reason.ordinal())});
    try {
      ContentValues values = new ContentValues();
      // An existing row is increased: a stored 5 plus count 3 becomes 8. The read and the update
      // are separate statements, joined into one transaction only when run inside runExclusive.
      if (cursor.moveToFirst()) {
        values.put("events_dropped_count", cursor.getLong(0) + count);
        db.update("log_event_dropped", values, "log_source = ? AND reason = ?",
            new String[] {logSource, String.valueOf(reason.ordinal())});
      } else {
        values.put("log_source", logSource);
        values.put("reason", reason.ordinal());
        values.put("events_dropped_count", count);
        db.insert("log_event_dropped", null, values);
      }
    } finally {
      cursor.close();
    }
  }
}
