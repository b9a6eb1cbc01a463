/*
 * All fields are set before a WorkerRunner is built from this object. The runner copies workSpec
 * and taskExecutor at construction, so changing those two afterwards does not reach it.
 */
package worker;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.List;

import holders.ValueHolder;
import model.JobSpec;

/**
 * WorkManager's WorkerWrapper.Builder: what a worker runner is built from.
 */
public final class WorkerParams {
  public Configuration configuration;
  public ValueHolder taskExecutor;
  public WorkProcessor processor;
  public WorkDatabase database;
  public JobSpec workSpec;
  public List tags;
  public Context appContext;
}
