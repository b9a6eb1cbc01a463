package com.google.android.gms.internal.auth;

import android.content.Context;
import android.net.Uri;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

import app.dispatch.DeferredTask;
import contexts.ContextElement;
import futures.FutureWrapper;
import model.JobSpec;
import model.WorkId;

/**
 * An R8 class that merged emoji2's metadata loader callback (I: the load failed; J: the
 * metadata was loaded) with static helpers: G, a font file mapped into memory; g, the
 * generational id of a work spec; K, a coroutine context of a dispatcher plus an element; r, a
 * deferred task's result as a listenable future.
 */
public class p_2 {
  public void I(Throwable error) {
  }

  public void J(Object metadata) {
  }

  public static MappedByteBuffer G(Context context, Uri uri) {
    return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
  }

  public static WorkId g(JobSpec workSpec) {
    // Pairing the spec id with its generation gives a rescheduled spec a distinct id.
    return new WorkId(workSpec.id, workSpec.generation);
  }

  public static ContextElement K(Object dispatcher, Object element) {
    return new ContextElement(dispatcher, element);
  }

  public static FutureWrapper r(DeferredTask deferred) {
    // The task runs at once on the calling thread, so the future is already settled when returned.
    ResolvableFuture future = ResolvableFuture.create();
    try {
      future.set(deferred.execute());
    } catch (Throwable t) {
      // A thrown error fails the future instead of reaching the caller.
      future.setException(t);
    }
    return new FutureWrapper(future);
  }
}
