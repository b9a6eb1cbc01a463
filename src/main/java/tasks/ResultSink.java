package tasks;

/** Takes the result of a call. */
public interface ResultSink {
    /**
     * Receives the outcome once the call has one.
     */
    void setResult(Object result);
}
