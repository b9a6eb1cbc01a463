package app.dispatch;

/**
 * The defaults a worker runner is built with; it holds nothing of its own.
 */
public final class WorkerDefaults {
}
