package motion;

/**
 * A spring's position and speed at one moment.
 */
public class MotionState {
  /**
   * Both fields are public and writable, so a shared instance can change under its readers.
   */
  public float value;
  public float velocity;

  public MotionState(float value, float velocity) {
    this.value = value;
    this.velocity = velocity;
  }
}
