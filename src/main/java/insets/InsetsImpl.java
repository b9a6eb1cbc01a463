package insets;

/** The insets state behind a wrapper. */
public class InsetsImpl {
    /**
     * False until set; isConsumed only reads it.
     */
    public boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }
}
