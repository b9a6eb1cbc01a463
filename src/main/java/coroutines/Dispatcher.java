package coroutines;

/**
 * The coroutine dispatcher a worker runs on.
 */
public class Dispatcher {
}
