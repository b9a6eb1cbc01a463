package keys;

/** Key that identifies the client of a Google API (apis.ApiConfig). */
public final class ClientKey {
    /**
     * This is the only state. With no equals override, two keys with the same id are still
     * distinct objects.
     */
    public final int id;

    public ClientKey(int id) {
        this.id = id;
    }
}
