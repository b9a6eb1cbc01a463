package model;

/**
 * WorkManager's WorkSpec as the processor reads it: its id and generation.
 */
public class JobSpec {
  public String id;
  /**
   * Paired with id in the same way as a WorkId.
   */
  public int generation;
}
