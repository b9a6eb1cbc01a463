package coroutine;

/**
 * Handle on the job that holds a shared flow's collector.
 */
public interface JobHandle {
}
