package config;

/**
 * The open helper configuration: database name and open callback.
 */
public class DatabaseConfiguration {
  /**
   * Both fields are fixed at construction and never checked for null.
   */
  public final Object name;
  public final Object callback;

  public DatabaseConfiguration(Object name, Object callback) {
    this.name = name;
    this.callback = callback;
  }
}
