package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The open callback of a database configuration (creates and upgrades the schema).
 */
public abstract class OpenHelperCallback extends SupportSQLiteOpenHelper.Callback {
  /**
   * version is the schema version; a different stored version triggers upgrade or downgrade.
   */
  protected OpenHelperCallback(int version) {
    super(version);
  }
}
