/*
 * Serves three callback roles. As a storage transaction function, it reads each transport context
 * joined to the events table from a SQLiteDatabase and turns each row into a built data source. As
 * a dispatchable, it calls one visitor method picked by kind. As an edit-text binder, it sets
 * number-only input on the bound field whatever the kind.
 */
package app.settings;

import app.dispatch.DataSourceBuilder;
import events.Dispatchable;
import events.EventContext;
import events.EventVisitor;
import priority.PriorityMapper;
import requests.EventRequestFactory;
import storage.TransactionFunction;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

import java.util.ArrayList;

/**
 * Loads the distinct transport contexts referenced by stored events.
 * As a dispatchable, forwards a call chosen by its kind to the given visitor.
 * Kind 0 binds the snooze length fields to number input.
 */
public final class TransportContextLoader implements TransactionFunction, Dispatchable, EditTextPreference.OnBindEditTextListener {
    public final int kind;

    public TransportContextLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public void onBindEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    @Override
    public void accept(EventVisitor visitor, EventContext context) {
        switch(kind) {
            // Kinds 3 to 6 select onStart, onUpdate, onFinish and onReset, and every other kind, 0
            // included, calls onIdle.
            case 3:
                visitor.onStart(context);
                break;
            case 4:
                visitor.onUpdate(context);
                break;
            case 5:
                visitor.onFinish(context);
                break;
            case 6:
                visitor.onReset();
                break;
            default:
                visitor.onIdle();
        }

    }

    @Override
    public Object apply(Object obj) {
        // The argument must be a SQLiteDatabase, or the cast throws.
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The join keeps only contexts referenced by at least one event, and distinct collapses a
        // context shared by several events to one row.
        final Cursor cursor = database.rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]);
        try {
            ArrayList dataSources = new ArrayList<>();

            while (cursor.moveToNext()) {
                DataSourceBuilder builder = EventRequestFactory.newBuilder();
                // Column indexes follow the select list: 1 is the backend name, 2 the priority and
                // 3 the extras; _id at 0 is selected but not read.
                builder.setBackendName(cursor.getString(1));
                builder.priority = PriorityMapper.fromValue(cursor.getInt(2));
                String extras = cursor.getString(3);
                // The extras column holds Base64 text, decoded with flags 0. A null column stays
                // null, and malformed text makes decode throw.
                builder.extras = extras == null ? null : Base64.decode(extras, 0);
                dataSources.add(builder.build());
            }

            return dataSources;
        } finally {
            // The cursor is closed even when a row fails to build or decode.
            cursor.close();
        }
    }
}
