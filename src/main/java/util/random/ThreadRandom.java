/*
 * Gives each calling thread its own Random, created lazily on that thread's first getRandom call.
 */
package util.random;

import java.util.Random;

public final class ThreadRandom extends RandomProvider {
    public final ThreadLocalInitializer randoms = new ThreadLocalInitializer(0);

    @Override
    public final Random getRandom() {
        return (Random) randoms.get();
    }
}
