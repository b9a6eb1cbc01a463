package ui;

/**
 * appcompat TwilightManager's state holder (DataSource kind 7).
 */
public final class TwilightState {
  /**
   * Starts false until something sets it.
   */
  public boolean isNight;
}
