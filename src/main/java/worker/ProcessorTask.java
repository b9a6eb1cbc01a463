package worker;

import java.util.ArrayList;

import model.WorkId;

/**
 * Tells the processor's listeners that a work ended without running, so it is not rescheduled.
 */
public final class ProcessorTask implements Runnable {
  public final WorkProcessor processor;
  public final int kind;
  public final WorkId id;

  public ProcessorTask(WorkProcessor processor, int kind, WorkId id) {
    this.processor = processor;
    this.kind = kind;
    this.id = id;
  }

  @Override
  public void run() {
    // Holds processor.lock while iterating, so listeners must only change under the same lock.
    synchronized (processor.lock) {
      ArrayList listeners = processor.listeners;
      // needsReschedule is always false here.
      for (Object listener : listeners) {
        ((WorkListener) listener).onExecuted(id, false);
      }
    }
  }
}
