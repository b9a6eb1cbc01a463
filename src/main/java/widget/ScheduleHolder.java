package widget;

/**
 * Holds two values: datatransport's WorkInitializer keeps its event store in first and its
 * scheduler in second.
 */
public class ScheduleHolder {
  /**
   * Untyped; readers must cast to the kind stored here.
   */
  public Object first;
  public Object second;
}
