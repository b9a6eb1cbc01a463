package factories;

import inject.Provider;

/**
 * A provider of one fixed instance.
 */
public final class InstanceFactory implements Provider {
  private final Object instance;

  public InstanceFactory(Object instance) {
    this.instance = instance;
  }

  /**
   * Returns the same instance on every call.
   */
  @Override
  public Object get() {
    return instance;
  }
}
