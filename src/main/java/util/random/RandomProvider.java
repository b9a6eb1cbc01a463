/*
 * Base for sources that return a java.util.Random from getRandom.
 */
package util.random;

import java.util.Random;

public abstract class RandomProvider extends RandomHolder {
    public abstract Random getRandom();

    public RandomProvider() {
        super(0);
    }
}
