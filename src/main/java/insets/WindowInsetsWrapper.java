package insets;

/** Window insets: the top inset and the state behind them. */
public class WindowInsetsWrapper {
    /**
     * Each wrapper gets its own impl, which starts unconsumed.
     */
    public InsetsImpl impl = new InsetsImpl();
    public int topInset;

    public int getTopInset() {
        return topInset;
    }
}
