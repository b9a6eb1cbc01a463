package worker;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Looks up a work spec by id in the processor's database and adds its tags to tags. The database
 * of this build keeps no work specs, so the answer is null.
 */
public final class WorkSpecQuery implements Callable<Object> {
  public final WorkProcessor processor;
  public final ArrayList tags;
  public final String workSpecId;

  public WorkSpecQuery(WorkProcessor processor, ArrayList tags, String workSpecId) {
    this.processor = processor;
    this.tags = tags;
    this.workSpecId = workSpecId;
  }

  @Override
  public Object call() {
    // Always null; tags is left as it was passed in.
    return null;
  }
}
