package driver;

import java.io.Closeable;

/**
 * A prepared statement: bind its parameters, step through its rows and read their columns.
 */
public interface DriverStatement extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    /**
     * Value comes first and index second here, the reverse of the other bind methods.
     */
    void bindText(String value, int index);

    boolean step();

    void reset();

    long getLong(int index);

    String getText(int index);

    byte[] getBlob(int index);

    boolean isNull(int index);

    String getColumnName(int index);

    int getColumnCount();
}
