package factories;

/** Makes the source of the given kind. */
public class SourceFactory {
    /**
     * Stored as given; the kind is not checked.
     */
    public final int kind;

    public SourceFactory(int kind) {
        this.kind = kind;
    }
}
