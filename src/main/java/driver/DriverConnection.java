package driver;

import java.io.Closeable;

/**
 * An open connection to a database, which prepares the statements run on it.
 */
public interface DriverConnection extends Closeable {
    /**
     * Statements returned here are Closeable and should be closed after use.
     */
    DriverStatement prepare(String sql);
}
