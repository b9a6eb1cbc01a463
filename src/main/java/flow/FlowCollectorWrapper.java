/*
 * Wraps another collector so that its values reach the caller's emitter through a
 * ForwardingEmitter. Each collect call builds its own holder starting at Sentinels.NONE, hands it
 * with the downstream emitter to the forwarder, and runs the upstream with the caller's
 * continuation. The upstream's result is passed back only when it is the suspension marker; every
 * other result becomes Unit.
 */
package flow;

import flowsupport.Sentinels;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref;

public final class FlowCollectorWrapper implements FlowCollector {
   public final FlowCollector upstream;

   public FlowCollectorWrapper(FlowCollector upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowEmitter emitter, Continuation continuation) {
      // The holder is created per call, so two collections of the same wrapper never share the
      // value the forwarder keeps in it.
      Ref.ObjectRef previousRef = new Ref.ObjectRef();
      Object initial = Sentinels.NONE;
      previousRef.element = initial;
      ForwardingEmitter forwarding = new ForwardingEmitter(this, previousRef, emitter);
      Object outcome = this.upstream.collect(forwarding, continuation);
      // A suspended upstream must report suspension unchanged so the caller waits; any finished
      // result is collapsed to Unit.
      return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
   }
}
