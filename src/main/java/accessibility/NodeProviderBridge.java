package accessibility;

/** Passes the node provider calls to the helper it wraps. */
public class NodeProviderBridge {
    public final Object provider;

    public NodeProviderBridge(Object provider) {
        this.provider = provider;
    }
}
