/*
 * Abstract Job whose constructor passes zero and null arguments to BaseWorker.
 */
package app.background;

import base.BaseWorker;
import lang.Job;

public abstract class BaseTask extends BaseWorker implements Job {
    protected BaseTask() {
        super(0, null, null, null, 0);
    }
}
