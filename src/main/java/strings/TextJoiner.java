package strings;

/**
 * Starts a builder with two pieces of text.
 */
public final class TextJoiner {

    public static StringBuilder startWith(String first, String second) {
        // A null first throws NullPointerException; a null second appends the text null.
        return new StringBuilder(first).append(second);
    }
}
