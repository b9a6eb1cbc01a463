package androidx.activity;

/**
 * activity 1.7's ComponentActivity report-fully-drawn executor (absent from activity 1.2.4):
 * j is the runnable waiting to run.
 */
public class k_2 {
  public Runnable j;
}
