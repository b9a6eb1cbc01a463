/*
 * Re-runs upstream collection when it throws a RuntimeException. Other throwables pass through at
 * once.
 */
package flow;

import kotlin.coroutines.Continuation;

/**
 * Collects upstream again after a failure, up to retries more times.
 */
public final class RetryFlow implements FlowCollector {
   public final FlowCollector upstream;
   public final long retries;

   public RetryFlow(FlowCollector upstream, long retries) {
      this.upstream = upstream;
      this.retries = retries;
   }

   @Override
   public final Object collect(FlowEmitter emitter, Continuation continuation) {
      for (long attempt = 0; ; attempt++) {
         try {
            return upstream.collect(emitter, continuation);
         } catch (RuntimeException e) {
            // With retries 2, failures on attempts 0 and 1 retry and a third failure rethrows.
            // Each new attempt re-emits its values into the same emitter.
            if (attempt >= retries) {
               throw e;
            }
         }
      }
   }
}
