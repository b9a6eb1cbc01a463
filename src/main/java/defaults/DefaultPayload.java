package defaults;

/** The payload a helper gets when its kind names none. */
public class DefaultPayload {
}
