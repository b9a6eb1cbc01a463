package billing;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The open callback of a database configuration (creates and upgrades the schema).
 */
public abstract class ConfigHolder extends SupportSQLiteOpenHelper.Callback {
  protected ConfigHolder(int version) {
    super(version);
  }
}
