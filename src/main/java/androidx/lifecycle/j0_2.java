package androidx.lifecycle;

/**
 * lifecycle-service's package-private ServiceLifecycleDispatcher.DispatchRunnable: hands one event
 * to the registry, at most once.
 */
public final class j0_2 implements Runnable {
  private final LifecycleRegistry registry;
  private final Lifecycle.Event event;
  private boolean done;

  public j0_2(LifecycleRegistry registry, Lifecycle.Event event) {
    this.registry = registry;
    this.event = event;
  }

  @Override
  public void run() {
    if (!done) {
      registry.handleLifecycleEvent(event);
      done = true;
    }
  }
}
