package storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import clock.ValueFactory;

/**
 * datatransport's event store: its database and clock.
 */
public class DatabaseHolder {
  public final ValueFactory clock;
  private final SQLiteOpenHelper helper;

  public DatabaseHolder(SQLiteOpenHelper helper, ValueFactory clock) {
    this.helper = helper;
    this.clock = clock;
  }

  public SQLiteDatabase getDatabase() {
    // Opens or creates the database on the first call, which can touch disk; later calls reuse it.
    return helper.getWritableDatabase();
  }

  /**
   * Runs fn on the database in one transaction and returns its result.
   */
  public Object inTransaction(TransactionFunction fn) {
    SQLiteDatabase db = getDatabase();
    // If fn throws, the success mark is skipped and endTransaction rolls back fn's changes.
    db.beginTransaction();
    try {
      Object result = fn.apply(db);
      db.setTransactionSuccessful();
      return result;
    } finally {
      db.endTransaction();
    }
  }
}
