package worker;

import model.WorkId;

/**
 * Told when a work has run, and whether it must be run again.
 */
public interface WorkListener {
  /**
   * Also called for a work that never ran, with needsReschedule false.
   */
  void onExecuted(WorkId id, boolean needsReschedule);
}
