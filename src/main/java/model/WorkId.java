package model;

/**
 * WorkManager's WorkGenerationalId: a work spec id and its generation.
 */
public final class WorkId {
  public final String workSpecId;
  public final int generation;

  /**
   * There is no equals override, so two ids with the same values are distinct map keys.
   */
  public WorkId(String workSpecId, int generation) {
    this.workSpecId = workSpecId;
    this.generation = generation;
  }

  @Override
  public String toString() {
    return "WorkGenerationalId(workSpecId=" + workSpecId + ", generation=" + generation + ")";
  }
}
