/*
 * A restricted coroutine continuation step that rethrows a failed result and otherwise passes it
 * through unchanged. Its context is always the empty coroutine context.
 */
package util.convert;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;

public final class IdentityConverter extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      return result;
   }

   @Override
   public final CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }

   public IdentityConverter(kotlin.coroutines.Continuation task) {
      super(task);
   }
}
