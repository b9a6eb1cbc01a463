package androidx.activity;

/**
 * The handler that DataSource kind 13 installs; k is the DataSource it calls back.
 */
public final class o_2 {
  public Object k;
}
