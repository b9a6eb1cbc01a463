/*
 * Runs a SQL statement that returns no rows, compiled once against the database when it is built.
 * Bindings go straight to the compiled statement, step executes it and reports no row, and the
 * column getters fail with "no row". Every call except close and reset first checks that the
 * statement is not closed.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

import util.InsetsUtils;

public final class SqliteStatement extends BaseStatement {

    public final SupportSQLiteStatement statement;

    public SqliteStatement(SupportSQLiteDatabase connection, String sql) {
        super(connection, sql);
        // Null SQL is rejected before compileStatement is called.
        sql.getClass();
        statement = connection.compileStatement(sql);
    }

    @Override
    public final void bindNull(int index) {
        checkNotClosed();
        statement.bindNull(index);
    }

    @Override
    public final void bindLong(int index, long value) {
        checkNotClosed();
        statement.bindLong(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        checkNotClosed();
        statement.bindBlob(index, value);
    }

    @Override
    public final boolean step() {
        checkNotClosed();
        // the statement yields no rows
        statement.execute();
        // Each step call runs the statement again, and returning false ends a row loop after a
        // single execution.
        return false;
    }

    @Override
    public final void bindText(String value, int index) {
        // A null value is rejected before the closed check; note the parameter order, value first
        // and then index.
        value.getClass();
        checkNotClosed();
        statement.bindString(index, value);
    }

    @Override
    public final void close() throws IOException {
        statement.close();
        // The flag is set after the compiled statement is closed, so any later checked call fails
        // in checkNotClosed.
        closed = true;
    }

    @Override
    public final void reset() {

    }

    @Override
    public final long getLong(int index) {
        checkNotClosed();
        // There is never a current row, so every column read fails once the closed check passes.
        InsetsUtils.raise("no row", 21);
        throw null;
    }

    @Override
    public final String getText(int index) {
        checkNotClosed();
        InsetsUtils.raise("no row", 21);
        throw null;
    }

    @Override
    public final byte[] getBlob(int index) {
        checkNotClosed();
        InsetsUtils.raise("no row", 21);
        throw null;
    }

    @Override
    public final boolean isNull(int index) {
        checkNotClosed();
        InsetsUtils.raise("no row", 21);
        throw null;
    }

    @Override
    public final String getColumnName(int index) {
        checkNotClosed();
        InsetsUtils.raise("no row", 21);
        throw null;
    }

    @Override
    public final int getColumnCount() {
        checkNotClosed();
        // Zero columns matches a statement that never yields a row.
        return 0;
    }
}
