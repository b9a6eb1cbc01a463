/*
 * Cancellation listener for CallbackAdapter.attachCompleter: running it sets the shared
 * AtomicBoolean, so the matching TaskRunner skips its work; both type values set it the same way.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetter implements Runnable {

    public final int type;
    public final AtomicBoolean flag;

    public FlagSetter(AtomicBoolean flag, int type) {
        this.type = type;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                flag.set(true);
                return;
            default:
                flag.set(true);
                return;
        }
    }
}
