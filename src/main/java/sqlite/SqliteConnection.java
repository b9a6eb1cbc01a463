package sqlite;

import driver.DriverConnection;

import java.io.IOException;

import sqlitedb.SqlDatabase;

public final class SqliteConnection implements DriverConnection {

    public final SqlDatabase connection;

    public SqliteConnection(SqlDatabase connection) {
        this.connection = connection;
    }

    @Override
    public final BaseStatement prepare(String sql) {
        // Fails fast with a NullPointerException on null SQL before a statement is created.
        sql.getClass();
        return BaseStatement.create(connection, sql);
    }

    @Override
    public final void close() throws IOException {
        connection.close();
    }
}
