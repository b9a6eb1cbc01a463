/*
 * Keeps bound values in parallel arrays by index, turns them into one argument array when the
 * query first runs, and serves every step and column read from the single cursor that results.
 * bind grows all five arrays together, so a value bound at index i sits in slot i of each. rows()
 * runs the query lazily and caches the cursor. reset closes and drops the cursor but keeps the
 * bindings, so the next step runs the query again from the first row; close does the same and then
 * marks the statement closed.
 */
package sqlite;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;

/**
 * Runs a statement that yields rows. Bound values are kept by index (from 1) until the first
 * step() runs the query; each step() then moves to the next row.
 */
public final class QueryStatement extends BaseStatement {
    public int[] bindingTypes;
    public long[] longBindings;
    public double[] doubleBindings;
    public String[] textBindings;
    public byte[][] blobBindings;
    public Cursor cursor;

    public QueryStatement(SupportSQLiteDatabase connection, String sql) {
        super(connection, sql);
    }

    // Types as SQLite numbers them: 1 integer, 2 float, 3 text, 4 blob, 5 null.
    private void bind(int index, int type) {
        checkNotClosed();
        // The five arrays grow together to index + 1, so they keep the same length; for example,
        // binding index 3 into arrays of length 1 grows each of them to length 4.
        if (bindingTypes.length <= index) {
            int size = index + 1;
            bindingTypes = Arrays.copyOf(bindingTypes, size);
            longBindings = Arrays.copyOf(longBindings, size);
            doubleBindings = Arrays.copyOf(doubleBindings, size);
            textBindings = Arrays.copyOf(textBindings, size);
            blobBindings = Arrays.copyOf(blobBindings, size);
        }
        bindingTypes[index] = type;
    }

    private Cursor rows() {
        checkNotClosed();
        if (cursor == null) {
            // Slot 0 is never used, so args is one shorter than bindingTypes. With length 4 and
            // only index 3 bound, args has 3 entries, and the first two are null through the
            // default branch because their type is still 0.
            Object[] args = new Object[Math.max(bindingTypes.length - 1, 0)];
            for (int i = 1; i < bindingTypes.length; i++) {
                switch (bindingTypes[i]) {
                    case 1: args[i - 1] = longBindings[i]; break;
                    case 2: args[i - 1] = doubleBindings[i]; break;
                    case 3: args[i - 1] = textBindings[i]; break;
                    case 4: args[i - 1] = blobBindings[i]; break;
                    default: args[i - 1] = null;
                }
            }
            // The cursor is cached, so a binding changed after this point has no effect until
            // reset() drops the cursor.
            cursor = connection.query(new SimpleSQLiteQuery(sql, args));
        }
        return cursor;
    }

    @Override
    public final void bindNull(int index) {
        bind(index, 5);
    }

    @Override
    public final void bindLong(int index, long value) {
        bind(index, 1);
        longBindings[index] = value;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        bind(index, 4);
        blobBindings[index] = value;
    }

    @Override
    public final void bindText(String value, int index) {
        bind(index, 3);
        textBindings[index] = value;
    }

    @Override
    public final boolean step() {
        return rows().moveToNext();
    }

    @Override
    public final void reset() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    @Override
    public final void close() {
        reset();
        closed = true;
    }

    @Override
    public final long getLong(int index) {
        // The column index counts from 0, as Cursor's does, while bind indexes count from 1.
        return rows().getLong(index);
    }

    @Override
    public final String getText(int index) {
        return rows().getString(index);
    }

    @Override
    public final byte[] getBlob(int index) {
        return rows().getBlob(index);
    }

    @Override
    public final boolean isNull(int index) {
        return rows().isNull(index);
    }

    @Override
    public final String getColumnName(int index) {
        return rows().getColumnName(index);
    }

    @Override
    public final int getColumnCount() {
        return rows().getColumnCount();
    }
}
