package requests;

import app.dispatch.DataSourceBuilder;

/**
 * datatransport: starts a TransportContext builder.
 */
public final class EventRequestFactory {
    /**
     * Each call returns a new builder.
     */
    public static DataSourceBuilder newBuilder() {
        return new DataSourceBuilder();
    }
}
