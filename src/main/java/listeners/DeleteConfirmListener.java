package listeners;

import alarm.clock.calendar.reminder.pro.R;

import android.widget.Toast;

import app.background.Dispatcher;
import app.dispatch.DataSource;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

import notify.Notif_Popup;

import reminder.ui.Action;

/**
 * Runs the step confirmed in a dialog; the kind names the step.
 */
public final class DeleteConfirmListener implements Action, PurchasesUpdatedListener {

    /**
     * Selects the branch that perform runs. Kinds other than 5, 6 and 16 do nothing there.
     */
    public final int kind;
    public Object owner;
    public Object target;
    public boolean flag;
    /** Kind 20, a vendor tip: the settings screen to open and the steps to show. */
    public Object intent;
    public String instructions;
    /** Kind 19, the donation: the settings screen and its billing client. */
    public Object activity;
    public Object billingClient;
    /** As a plain holder (dynamicanimation's frame scheduler and duration-scale listener): its value. */
    public Object value;

    /**
     * Leaves owner and target null; perform reads them only for kinds 5, 6 and 16.
     */
    public DeleteConfirmListener(int kind) {
        this.kind = kind;
    }

    /**
     * perform casts owner and target according to the kind, so a mismatched pair throws
     * ClassCastException.
     */
    public DeleteConfirmListener(Object owner, Object target, int kind, boolean flag) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
        this.flag = flag;
    }

    /** Kind 22: bound to an edit field. */
    public DeleteConfirmListener(android.widget.EditText editText) {
        this.kind = 22;
        this.target = editText;
    }

    @Override
    public void perform() {
        switch (kind) {
            case 5:
                // import confirmed for a shared file
                ((backup.Activity_Backup_Manual) owner).importDatabase((java.io.File) target);
                break;
            case 6:
                // import confirmed for a picked file; the helper holds the activity
                ((backup.Activity_Backup_Manual) ((fenrerix.BackupManualHelper) owner).payload)
                        .importDatabase((java.io.File) target);
                break;
            case 16:
                // delete confirmed in the reminder popup
                final Notif_Popup notif_Popup = (Notif_Popup) owner;
                ((DataSource) target).deleteReminder(notif_Popup.notifId);
                notif_Popup.finishAndRemoveTask();
                Toast.makeText(notif_Popup.context, R.string.msg_reminder_deleted, Toast.LENGTH_LONG).show();
                break;
            // Kinds that only carry data for start, proceed or the click listeners fall through
            // here and run nothing.
            default:
                break;
        }
    }

    /** Kind 19: the caller has started the billing connection; nothing more to start here. */
    public void start() {
    }

    /**
     * Kind 19: after a billing setup that reported OK, queries the donation product; the
     * Dispatcher launches the purchase flow with its details.
     */
    public void proceed() {
        // billingClient must be a BillingClient. The result goes to a Dispatcher of kind 19 that
        // holds this listener, which then launches the purchase flow.
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("donate").setProductType(BillingClient.ProductType.INAPP).build();
        ((BillingClient) billingClient).queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                new Dispatcher(19, this));
    }

    /** Kind 19: a donation unlocks nothing, so a purchase result needs no handling. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
