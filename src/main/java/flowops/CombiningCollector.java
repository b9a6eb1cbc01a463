package flowops;

import flow.FlowEmitter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Combines each value with the latest value of the other flow and emits the result downstream.
 */
public final class CombiningCollector implements FlowEmitter {
   public final FlowEmitter downstream;
   public final Function2 combine;
   /**
    * Null until assigned, so combine can receive null as its second argument.
    */
   public Object latest;

   public CombiningCollector(FlowEmitter downstream, Function2 combine) {
      this.downstream = downstream;
      this.combine = combine;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Uses latest as it stands when this value is emitted.
      return downstream.emit(combine.invoke(value, latest), continuation);
   }
}
