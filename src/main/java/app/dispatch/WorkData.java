package app.dispatch;

import java.util.HashMap;
import java.util.Map;

/**
 * WorkManager's Data: the key/value input or output of a work request.
 */
public final class WorkData {
  public static final WorkData EMPTY = new WorkData(new HashMap());
  public final Map values;

  public WorkData(Map values) {
    this.values = new HashMap(values);
  }

  public WorkData(WorkData other) {
    this(other.values);
  }
}
