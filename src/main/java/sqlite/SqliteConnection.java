/*
 * Wraps a SupportSQLiteDatabase as a driver connection: prepare lets BaseStatement.create choose
 * the statement kind, and close closes the database.
 */
package sqlite;

import driver.DriverConnection;

import java.io.IOException;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteConnection implements DriverConnection {

    public final SupportSQLiteDatabase connection;

    public SqliteConnection(SupportSQLiteDatabase connection) {
        this.connection = connection;
    }

    @Override
    public final BaseStatement prepare(String sql) {
        // sql.getClass() throws NullPointerException for null SQL before any statement is built.
        sql.getClass();
        return BaseStatement.create(connection, sql);
    }

    @Override
    public final void close() throws IOException {
        connection.close();
    }
}
