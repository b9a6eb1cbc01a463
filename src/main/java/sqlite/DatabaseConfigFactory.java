package sqlite;

import config.DatabaseConfiguration;

/**
 * Makes an open helper from a configuration.
 */
public interface DatabaseConfigFactory {
  /**
   * Builds the open helper for the given configuration.
   */
  DatabaseConfig create(DatabaseConfiguration configuration);
}
