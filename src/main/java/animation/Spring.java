package animation;

import motion.MotionState;

/**
 * A damped spring pulling a value toward finalPosition. The motion settles once both the speed
 * and the distance left fall under their thresholds.
 */
public final class Spring {
    public double finalPosition;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public double valueThreshold = 0.01;
    public double velocityThreshold = 0.01 * 62.5;

    /**
     * Moves value and velocity on by deltaMillis along the spring's exact motion.
     */
    public final MotionState advance(float value, float velocity, long deltaMillis) {
        double t = deltaMillis / 1000.0;
        double start = value - finalPosition;
        double w = Math.sqrt(stiffness);
        double z = dampingRatio;
        double x;
        double v;
        if (z > 1.0) {
            double root = w * Math.sqrt(z * z - 1.0);
            double g1 = -z * w + root;
            double g2 = -z * w - root;
            double a = (velocity - g2 * start) / (g1 - g2);
            double b = start - a;
            x = a * Math.exp(g1 * t) + b * Math.exp(g2 * t);
            v = a * g1 * Math.exp(g1 * t) + b * g2 * Math.exp(g2 * t);
        } else if (z == 1.0) {
            double b = velocity + w * start;
            double decay = Math.exp(-w * t);
            x = (start + b * t) * decay;
            v = (b - w * (start + b * t)) * decay;
        } else {
            double wd = w * Math.sqrt(1.0 - z * z);
            double c = (z * w * start + velocity) / wd;
            double decay = Math.exp(-z * w * t);
            x = decay * (start * Math.cos(wd * t) + c * Math.sin(wd * t));
            v = -z * w * x + decay * (-start * wd * Math.sin(wd * t) + c * wd * Math.cos(wd * t));
        }
        MotionState state = new MotionState();
        state.value = (float) (x + finalPosition);
        state.velocity = (float) v;
        return state;
    }
}
