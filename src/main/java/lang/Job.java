package lang;

/**
 * A piece of background work.
 */
public interface Job {
}
