package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * An open helper made by a DatabaseConfigFactory.
 */
public interface DatabaseConfig extends SupportSQLiteOpenHelper {
}
