package alarm.notify;

import androidx.activity.OnBackPressedCallback;

/**
 * The enabled flag goes to the superclass unchanged. kind is fixed at construction.
 */
public final class BackPressCallback extends OnBackPressedCallback {
   public final int kind;

   private final void onCreateHelper() {
   }

   private final void onDestroyHelper() {
   }

   @Override
   public final void handleOnBackPressed() {
      int kind = this.kind;
   }

   public BackPressCallback(int kind, boolean enabled) {
      super(enabled);
      this.kind = kind;
   }
}
