/*
 * CancellationException that carries an integer code chosen by the thrower.
 */
package app.background;

import java.util.concurrent.CancellationException;

public final class StopException extends CancellationException {
    public final int code;

    public StopException(int code) {
        this.code = code;
    }
}
