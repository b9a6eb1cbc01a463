/*
 * A ThreadLocal whose first get in each thread yields a value chosen by kind: a new Random, false,
 * a 1024-char array, or 0L.
 */
package util.random;

import java.util.Random;

public final class ThreadLocalInitializer extends ThreadLocal {
    public final int kind;

    public ThreadLocalInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        return switch (kind) {
            case 0 -> new Random();
            case 1 -> false;
            case 2 -> new char[1024];
            default -> 0L;
        };
    }
}
