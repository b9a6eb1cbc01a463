package worker;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import holders.ValueHolder;

/**
 * WorkManager's Processor: the running workers and start tokens by work spec id, and the
 * listeners told when a work has run.
 */
public class WorkProcessor {
  public static final String TAG = "Processor";
  /**
   * ProcessorTask reads listeners under this lock; change listeners only while holding it.
   */
  public final Object lock = new Object();
  public final ArrayList listeners = new ArrayList();
  public final Map workers = new HashMap();
  public final Map tokens = new HashMap();
  public Context context;
  public Configuration configuration;
  public ValueHolder taskExecutor;
  public WorkDatabase database;

  /**
   * Keyed by work spec id; null when no runner is registered.
   */
  public WorkerRunner findWorker(String workSpecId) {
    return (WorkerRunner) workers.get(workSpecId);
  }

  /**
   * Returns the removed runner, or null if there was none.
   */
  public WorkerRunner removeWorker(String workSpecId) {
    return (WorkerRunner) workers.remove(workSpecId);
  }
}
