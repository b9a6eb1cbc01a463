package scheduling;

/**
 * datatransport's uploader, as the runtime receives it.
 */
public class DatabaseProvider {
}
