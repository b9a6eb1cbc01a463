/*
 * Saved state for a suspended withTransaction call on a TransactingConnection: on resumption it
 * stores the result and calls the owner's withTransaction again, passing itself as the
 * continuation.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SqliteContinuation extends ContinuationImpl {

    public TransactingConnection transactor;
    public SupportSQLiteDatabase connection;
    public Object result;
    public int label;
    public final TransactingConnection owner;


    public SqliteContinuation(TransactingConnection owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object rawResult) {
        this.result = rawResult;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.withTransaction(null, null, this);
    }
}
