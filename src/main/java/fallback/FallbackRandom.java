/*
 * Returns the calling thread's ThreadLocalRandom, so the returned Random should not be shared
 * between threads.
 */
package fallback;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import util.random.RandomProvider;

/**
 * Hands out the platform's per-thread Random.
 */
public final class FallbackRandom extends RandomProvider {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
