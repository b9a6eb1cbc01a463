package holders;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Holds the open helper that a connection pool takes its database from.
 */
public final class OpenHelperHolder {
    /**
     * Stored as given; this holder never opens or closes it.
     */
    public final SupportSQLiteOpenHelper delegate;

    public OpenHelperHolder(SupportSQLiteOpenHelper delegate) {
        this.delegate = delegate;
    }
}
