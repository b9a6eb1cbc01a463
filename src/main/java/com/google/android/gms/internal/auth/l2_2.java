package com.google.android.gms.internal.auth;

import android.os.Binder;

import tasks.TaskSource;

/**
 * The binder that receives the account call's result for its task source.
 */
public class l2_2 extends Binder {
  public final TaskSource taskSource;

  /**
   * A result received by this binder completes this task source.
   */
  public l2_2(TaskSource taskSource) {
    this.taskSource = taskSource;
  }
}
