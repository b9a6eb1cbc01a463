package util.convert;

import u6.TaskContext;

public final class ChainedIdentityConverter extends w6.ContextTask {
   @Override
   public final Object doForward(Object result) {
      a.InsetsUtils.throwOnFailure(result);
      return result;
   }

   public ChainedIdentityConverter(u6.Task task, TaskContext context) {
      super(task, context);
   }
}
