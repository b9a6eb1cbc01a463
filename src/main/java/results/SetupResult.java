package results;

/** Result of a billing setup: code 0 is OK. */
public class SetupResult {
    /**
     * Zero means OK, and any other value is a failure code.
     */
    public int code;

    public SetupResult(int code) {
        this.code = code;
    }
}
