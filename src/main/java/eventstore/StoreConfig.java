package eventstore;

/**
 * datatransport's EventStoreConfig: how many events one load returns at most.
 */
public final class StoreConfig {
  /**
   * Not checked here; zero or a negative value is stored as given.
   */
  public final int loadBatchSize;

  public StoreConfig(int loadBatchSize) {
    this.loadBatchSize = loadBatchSize;
  }
}
