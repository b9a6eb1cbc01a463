package com.google.android.gms.internal.play_billing;

/**
 * One link of a ToStringHelper value chain (DataSource kind 5): the value and the next link.
 */
public final class k_2 {
  public Object a;
  /**
   * b stays null until set, as a field default.
   */
  public k_2 b;
}
