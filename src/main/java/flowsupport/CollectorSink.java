package flowsupport;

import flow.FlowEmitter;

/**
 * The emitter at the end of a collection, which receives the values collected.
 */
public interface CollectorSink extends FlowEmitter {
}
