package alarm.notify;

import androidx.activity.OnBackPressedCallback;

/**
 * The enabled flag goes to the superclass unchanged. timeoutMinutes is fixed at construction.
 */
public final class BackPressCallback extends OnBackPressedCallback {
   public final int timeoutMinutes;

   private final void onCreateHelper() {
   }

   private final void onDestroyHelper() {
   }

   @Override
   public final void handleOnBackPressed() {
      int timeout = this.timeoutMinutes;
   }

   public BackPressCallback(int timeoutMinutes, boolean enabled) {
      super(enabled);
      this.timeoutMinutes = timeoutMinutes;
   }
}
