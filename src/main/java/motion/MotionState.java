package motion;

/**
 * Where an animated value is and how fast it moves.
 */
public final class MotionState {
    public float value;
    public float velocity;
}
