package fields;

/**
 * google-http-client's ClassInfo: the class whose fields DataSource kind 17 fills.
 */
public class FieldScanner {
}
