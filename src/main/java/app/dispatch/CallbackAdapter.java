/*
 * Implements five callback interfaces in one object. owner and argument are cast differently for
 * each callback, so a caller must pass the types that the invoked method expects. attachCompleter
 * runs a Function0 on the owner Executor through a TaskRunner. A FlagSetter, registered as the
 * completer's cancellation listener, shares an AtomicBoolean with that runner, so the work is
 * skipped if cancellation comes first. apply loads a batch of persisted events across priorities
 * and attaches their stored metadata, execute deletes events or records drops, and the other two
 * callbacks open settings or permission screens.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import create.Activity_Create;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import reminder.ui.Action;
import compat.EventBuilder;
import eventstore.EventStore;
import eventstore.Metadata;
import eventstore.PersistedEvent;
import eventstore.StoreConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import preference.Activity_Preference_Permissions;
import preference.Activity_Preference_Sub;
import events.Priority;
import reasons.DropReason;
import runtime.EventRecord;
import runtime.EventRequestFactory;
import storage.TransactionFunction;
import sync.CriticalTask;
import upload.Uploader;

/**
 * 通用回调转发适配器。
 */
public final class CallbackAdapter implements
        CallbackToFutureAdapter.Resolver,
        Action,
        Preference.OnPreferenceClickListener,
        CriticalTask,
        TransactionFunction {

    /**
     * Selects the branch of attachCompleter() and execute(); the owner and argument casts depend on it.
     */
    public final int type;
    /**
     * Receiver of the callback, which is cast to an Executor, EventStore, settings fragment,
     * Uploader or Activity_Create depending on the method invoked and, for attachCompleter and
     * execute, on type.
     */
    public final Object owner;
    public final Object argument;

    public CallbackAdapter(Object owner, int type, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Both branches differ only in the type given to TaskRunner and FlagSetter and in the value
     * returned. Type 0 completes with null and returns the string "setForegroundAsync", and any
     * other type completes with the Function0's result and returns Unit.INSTANCE.
     * CallbackToFutureAdapter uses that return value only as a debug label for the future.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (type) {
            case 0: {
                Executor executor = (Executor) owner;
                Function0 work = (Function0) argument;
                // Shared by the cancellation listener and the runner: once cancellation sets it,
                // the runner reads true and neither invokes the work nor touches the completer.
                AtomicBoolean started = new AtomicBoolean(false);
                FlagSetter flagSetter = new FlagSetter(started, 0);
                // The listener is registered before the runner is submitted, so a cancellation at
                // any moment before the runner checks the flag is seen.
                completer.addCancellationListener(flagSetter, DirectExecutor.INSTANCE);
                executor.execute(new TaskRunner(started, completer, work, 0));
                return "setForegroundAsync";
            }
            default: {
                Executor executor = (Executor) owner;
                Function0 action = (Function0) argument;
                AtomicBoolean started = new AtomicBoolean(false);
                FlagSetter flagSetter = new FlagSetter(started, 1);
                completer.addCancellationListener(flagSetter, DirectExecutor.INSTANCE);
                executor.execute(new TaskRunner(started, completer, action, 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Receives the SQLiteDatabase as object and returns the list of loaded events, with metadata
     * attached to those that have any.
     */
    @Override
    public Object apply(Object object) {
        EventStore store = (EventStore) owner;
        EventRequestFactory request = (EventRequestFactory) argument;
        SQLiteDatabase db = (SQLiteDatabase) object;
        StoreConfig eventStoreConfig = store.config;
        ArrayList parsedEvents = store.loadEvents(db, request, eventStoreConfig.loadBatchSize);

        // The requested priority fills the batch first, and any capacity left over goes to the
        // other priorities in Priority.values() order. Example: with loadBatchSize 100, if 70
        // events are loaded first, the next priority gets limit 30; if it returns all 30, the
        // following pass computes 0 and the loop stops.
        for (Priority otherPriority : Priority.values()) {
            if (otherPriority != request.priority) {
                int limit = eventStoreConfig.loadBatchSize - parsedEvents.size();
                if (limit <= 0) {
                    break;
                } else {
                    // The query for another priority copies the backend name and extras from the
                    // original request and swaps in otherPriority.
                    DataSource builder = EventRequestFactory.builder();
                    builder.setBackendName(request.backendName);

                    if (otherPriority == null) {
                        ErrorReporter.throwNull("Null priority");
                        return null;
                    }

                    builder.cache = otherPriority;
                    builder.store = request.extras;
                    parsedEvents.addAll(store.loadEvents(db, builder.buildBillingState(), limit));
                }
            }
        }

        Map keyedEvents = new HashMap();
        // Builds an IN list from the loaded ids. For example, ids 3, 7 and 9 give "event_id IN
        // (3,7,9)", with no comma after the last id.
        StringBuilder whereClause = new StringBuilder("event_id IN (");

        for (int i = 0; i < parsedEvents.size(); ++i) {
            whereClause.append(((PersistedEvent) parsedEvents.get(i)).id);
            if (i < parsedEvents.size() - 1) {
                whereClause.append(',');
            }
        }

        whereClause.append(')');
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, whereClause.toString(), null, null, null, null);

        // Groups metadata rows into one set per event id. The finally block closes the cursor even
        // if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set metadata = (Set) keyedEvents.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet();
                    keyedEvents.put(eventId, metadata);
                }

                metadata.add(new Metadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        // Uses the list iterator to replace each event that has metadata with a copy rebuilt with
        // those entries, keeping its id and request. Events without metadata stay as they are, and
        // list order is preserved.
        ListIterator it = parsedEvents.listIterator();

        while (it.hasNext()) {
            PersistedEvent parsedEvent = (PersistedEvent) it.next();
            long id = parsedEvent.id;
            if (!keyedEvents.containsKey(id)) {
                continue;
            }
            EventBuilder b = parsedEvent.event.toBuilder();
            for (Metadata metadata : (Set<Metadata>) keyedEvents.get(id)) {
                b.addMetadata(metadata.name, metadata.value);
            }
            EventRequestFactory factory = parsedEvent.request;
            EventRecord build = b.build();
            it.set(new PersistedEvent(id, factory, build));
        }
        return parsedEvents;
    }

    /**
     * Returns false in both branches, so the click counts as not handled and the Preference goes
     * on with its default click handling.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment notificationsFragment = (Activity_Preference_Sub.RingtoneSettingsFragment) owner;
        String channelId = (String) argument;
        // The static flag is cleared here, so only the first click after it was set opens app-wide
        // notification settings. Later clicks open the page for the channel id given in argument.
        if (Activity_Preference_Sub.notificationPermissionDenied) {
            Activity_Preference_Sub.notificationPermissionDenied = false;
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(268435456)
                    .putExtra("android.provider.extra.APP_PACKAGE", "alarm.clock.calendar.reminder.pro");
            notificationsFragment.startActivity(intent);
            return false;
        } else {
            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", "alarm.clock.calendar.reminder.pro");
            intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
            notificationsFragment.startActivity(intent);
            return false;
        }
    }


    /**
     * Type 4 deletes rows from the Uploader's eventStore by _id. Any other type reads argument as
     * a name-to-count map and records each count as dropped, with DropReason.INVALID_PAYLOD, on
     * healthStore. Both branches return null.
     */
    @Override
    public Object execute() {
        switch (type) {
            case 4: {
                Uploader uploader = (Uploader) owner;
                Iterable ids = (Iterable) argument;
                EventStore store = uploader.eventStore;
                // An empty id iterable skips the statement, so no DELETE is compiled without ids.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.joinIds(ids));
                    store.database().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                Uploader uploader = (Uploader) owner;
                for (Map.Entry<String, Integer> stringIntegerEntry : ((HashMap<String, Integer>) argument).entrySet()) {
                    EventStore store = uploader.healthStore;
                    store.recordDropped(stringIntegerEntry.getValue().intValue(), DropReason.INVALID_PAYLOD, stringIntegerEntry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * owner is the Context that starts the activity, while the Intent's package context comes from
     * argument.
     */
    @Override
    public void perform() {
        Context context = (Activity_Create) owner;
        Context packageContext = (Context) argument;
        context.startActivity(new Intent(packageContext, Activity_Preference_Permissions.class));
    }
}
