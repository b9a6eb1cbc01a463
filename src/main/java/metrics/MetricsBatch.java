package metrics;

/**
 * datatransport's client metrics, encoded by DataSource.encode.
 */
public final class MetricsBatch {
}
