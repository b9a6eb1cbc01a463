/*
 * A coroutine continuation step that rethrows a failed result and otherwise returns the result
 * unchanged, running in the context given at construction.
 */
package util.convert;

import kotlin.coroutines.CoroutineContext;

public final class ChainedIdentityConverter extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      return result;
   }

   public ChainedIdentityConverter(kotlin.coroutines.Continuation task, CoroutineContext context) {
      super(task, context);
   }
}
