package parsing;

/**
 * Installs its handler into the given options.
 */
public interface SetupHook {
  /**
   * Changes options in place and returns nothing.
   */
  void install(ParseOptions options);
}
