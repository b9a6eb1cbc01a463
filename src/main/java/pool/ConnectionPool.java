package pool;

import java.io.Closeable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Lends a connection to block for the time it runs.
 */
public interface ConnectionPool extends Closeable {
    /**
     * isWrite asks for a write connection; the block's result resumes the continuation.
     */
    Object useConnection(boolean isWrite, Function2 block, Continuation continuation);
}
