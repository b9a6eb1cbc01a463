package animation;

import androidx.dynamicanimation.animation.SpringForce;

import motion.MotionState;

/**
 * dynamicanimation's SpringForce: a damped spring pulling toward finalPosition.
 */
public class Spring {
  public double finalPosition;
  public double stiffness = SpringForce.STIFFNESS_MEDIUM;
  public double dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY;
  /** Settled within one pixel's change (SpringForce's threshold multipliers 0.75 and 62.5). */
  public double valueThreshold = 0.75;
  public double velocityThreshold = 0.75 * 62.5;

  /** Position and speed after deltaT ms from value and velocity (the spring equation solved). */
  public MotionState advance(float value, float velocity, long deltaT) {
    double t = deltaT / 1000d;
    double w = Math.sqrt(stiffness);
    double z = dampingRatio;
    double x0 = value - finalPosition;
    double x;
    double v;
    if (z > 1) {
      double g1 = -z * w + w * Math.sqrt(z * z - 1);
      double g2 = -z * w - w * Math.sqrt(z * z - 1);
      double b = (x0 * g1 - velocity) / (g1 - g2);
      double a = x0 - b;
      x = a * Math.exp(g1 * t) + b * Math.exp(g2 * t);
      v = a * g1 * Math.exp(g1 * t) + b * g2 * Math.exp(g2 * t);
    } else if (z == 1) {
      double b = velocity + w * x0;
      x = (x0 + b * t) * Math.exp(-w * t);
      v = (b - w * (x0 + b * t)) * Math.exp(-w * t);
    } else {
      double wd = w * Math.sqrt(1 - z * z);
      double s = (z * w * x0 + velocity) / wd;
      double decay = Math.exp(-z * w * t);
      x = decay * (x0 * Math.cos(wd * t) + s * Math.sin(wd * t));
      v = -z * w * x + decay * wd * (s * Math.cos(wd * t) - x0 * Math.sin(wd * t));
    }
    return new MotionState((float) (x + finalPosition), (float) v);
  }
}
