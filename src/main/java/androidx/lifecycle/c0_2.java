package androidx.lifecycle;

/**
 * lifecycle-process's ProcessLifecycleOwner (not in the build): i counts the started activities,
 * j the resumed ones; k and l record that ON_PAUSE and ON_STOP were sent; n is its registry.
 */
public class c0_2 implements LifecycleOwner {
  public int i;
  public int j;
  public boolean k = true;
  public boolean l = true;
  public final LifecycleRegistry n = new LifecycleRegistry(this);

  @Override
  public Lifecycle getLifecycle() {
    return n;
  }
}
