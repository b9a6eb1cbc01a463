package alarm.notify;

import androidx.activity.p_2;

/**
 * The enabled flag goes to the superclass unchanged. timeoutMinutes is fixed at construction.
 */
public final class BackPressCallback extends p_2 {
   public final int timeoutMinutes;

   private final void onCreateHelper() {
   }

   private final void onDestroyHelper() {
   }

   @Override
   public final void a() {
      int timeout = this.timeoutMinutes;
   }

   public BackPressCallback(int timeoutMinutes, boolean enabled) {
      super(enabled);
      this.timeoutMinutes = timeoutMinutes;
   }
}
