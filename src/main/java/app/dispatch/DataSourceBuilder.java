package app.dispatch;

import events.Priority;

/**
 * datatransport's TransportContext builder: backend name, priority and extras of a stored context.
 */
public final class DataSourceBuilder {
    public String backendName;
    public Priority priority;
    public byte[] extras;

    public DataSourceBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    /** The built context is this holder of the three values. */
    public DataSourceBuilder build() {
        return this;
    }
}
