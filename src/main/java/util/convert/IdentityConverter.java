package util.convert;

import u6.EmptyTaskContext;
import u6.TaskContext;

public final class IdentityConverter extends w6.BaseTask {
   @Override
   public final Object doForward(Object result) {
      a.InsetsUtils.throwOnFailure(result);
      return result;
   }

   @Override
   public final TaskContext reverse() {
      return EmptyTaskContext.INSTANCE;
   }

   public IdentityConverter(u6.Task task) {
      super(task);
   }
}
