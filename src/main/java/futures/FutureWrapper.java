package futures;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A listenable future held for its listeners.
 */
public final class FutureWrapper {
  /**
   * The wrapper adds no state; completion and listeners go through delegate.
   */
  public final ListenableFuture delegate;

  public FutureWrapper(ListenableFuture delegate) {
    this.delegate = delegate;
  }
}
