/*
 * Runs a block inside one transaction on the wrapped connection's database. The transaction is
 * marked successful only once the block returns, so endTransaction commits it; if the block
 * throws, the mark is skipped and the transaction rolls back.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A connection whose blocks each run in one transaction, committed when the block returns.
 */
public final class TransactingConnection {
    public final SqliteConnection connection;

    public TransactingConnection(SqliteConnection connection) {
        this.connection = connection;
    }

    public final Object withTransaction(Object type, Function2 block, Continuation continuation) {
        SupportSQLiteDatabase database = connection.connection;
        database.beginTransaction();
        try {
            Object result = block.invoke(this, continuation);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
