package holders;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Holds the open helper that a connection pool takes its database from.
 */
public final class ConfirmActionListener {
    public final SupportSQLiteOpenHelper delegate;

    public ConfirmActionListener(SupportSQLiteOpenHelper delegate) {
        this.delegate = delegate;
    }
}
