package com.google.android.gms.internal.auth;

import androidx.concurrent.futures.ResolvableFuture;

import app.dispatch.DeferredTask;
import contexts.ContextElement;
import futures.FutureWrapper;
import model.JobSpec;
import model.WorkId;

/**
 * An R8 class that merged emoji2's metadata loader callback (I: the load failed) with static
 * helpers: g, the generational id of a work spec; K, a coroutine context of a dispatcher plus an
 * element; r, a deferred task's result as a listenable future.
 */
public class p_2 {
  public void I(Throwable error) {
  }

  public static WorkId g(JobSpec workSpec) {
    return new WorkId(workSpec.id, workSpec.generation);
  }

  public static ContextElement K(Object dispatcher, Object element) {
    return new ContextElement(dispatcher, element);
  }

  public static FutureWrapper r(DeferredTask deferred) {
    ResolvableFuture future = ResolvableFuture.create();
    try {
      future.set(deferred.execute());
    } catch (Throwable t) {
      future.setException(t);
    }
    return new FutureWrapper(future);
  }
}
