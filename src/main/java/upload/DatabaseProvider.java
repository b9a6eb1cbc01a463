package upload;

import store.DatabaseHolder;

/**
 * datatransport's event store holder, as the metrics reset reads it.
 */
public class DatabaseProvider {
  /**
   * Null until assigned.
   */
  public DatabaseHolder databaseHolder;
}
