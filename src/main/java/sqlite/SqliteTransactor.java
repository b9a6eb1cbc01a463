/*
 * Connection pool backed by one SupportSQLiteOpenHelper: each useConnection call opens the
 * writable database whatever isWrite says, wraps it in a SqliteConnection inside a
 * TransactingConnection, and runs the block with it. close closes the open helper.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import holders.OpenHelperHolder;

import java.io.IOException;

import pool.ConnectionPool;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SqliteTransactor implements ConnectionPool {

    public final OpenHelperHolder holder;

    public SqliteTransactor(OpenHelperHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object useConnection(boolean isWrite, Function2 block, Continuation continuation) {

        SupportSQLiteOpenHelper openHelper = holder.delegate;
        SupportSQLiteDatabase database = openHelper.getWritableDatabase();
        // The block's result, which may be the coroutine suspension marker, is returned as is.
        return block.invoke(new TransactingConnection(new SqliteConnection(database)), continuation);

    }

    @Override
    public final void close() throws IOException {
        holder.delegate.close();
    }
}
