package sqlite;

import coroutines.BaseContinuation;

import functions.BlockFunction;

import holders.ConfirmActionListener;

import java.io.IOException;

import openhelper.DatabaseOpenHelper;

import pool.ConnectionPool;

import sqlitedb.SqlDatabase;

public final class SqliteTransactor implements ConnectionPool {

    public final ConfirmActionListener holder;

    public SqliteTransactor(ConfirmActionListener holder) {
        this.holder = holder;
    }

    @Override
    public final Object useConnection(boolean isWrite, BlockFunction block, BaseContinuation continuation) {

        // The delegate is assumed to be a DatabaseOpenHelper; any other type fails with a
        // ClassCastException here.
        DatabaseOpenHelper openHelper = (DatabaseOpenHelper) holder.delegate;
        // Reads and writes both get the writable database, so isWrite is not consulted.
        SqlDatabase database = openHelper.getWritableDatabase();
        // Each call wraps the database in a fresh SqliteConnection and TransactingConnection.
        return block.invoke(new TransactingConnection(new SqliteConnection(database)), continuation);

    }

    @Override
    public final void close() throws IOException {
        ((DatabaseOpenHelper) holder.delegate).close();
    }
}
