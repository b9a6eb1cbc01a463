package store;

import android.database.sqlite.SQLiteOpenHelper;

import clock.ValueFactory;

/**
 * datatransport's event store, under the name the metrics reset and the scheduler start import.
 */
public class DatabaseHolder extends storage.DatabaseHolder {
  /**
   * Adds nothing; all behaviour comes from storage.DatabaseHolder.
   */
  public DatabaseHolder(SQLiteOpenHelper helper, ValueFactory clock) {
    super(helper, clock);
  }
}
