package androidx.activity;

/**
 * activity 1.7's FullyDrawnReporter (absent from activity 1.2.4): reports the activity fully
 * drawn once no reporter holds the report back.
 */
public class n_2 {
  public Runnable reportFullyDrawn;
  public int reporterCount;
  public boolean reportedFullyDrawn;

  /** The posted report: runs reportFullyDrawn once, when no reporter is left. */
  public static void b(n_2 reporter) {
    synchronized (reporter) {
      if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
        reporter.reportFullyDrawn.run();
        reporter.reportedFullyDrawn = true;
      }
    }
  }
}
