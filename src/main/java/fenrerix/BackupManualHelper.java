/*
 * A single callback object that plays many roles, chosen by an integer kind and an untyped
 * payload. Each interface method casts payload to the type its role needs: the manual-import
 * activity for activity results, an AuthRequest for the sign-in Binder call, a DrawerLayout for
 * the close command, an inset host for window insets, a listener for billing setup, and popups or
 * views for perform. A helper must be built with a payload that matches the method that will be
 * called on it, or that cast throws ClassCastException. The kind only matters in the one-argument
 * constructor, perform and get.
 */
package fenrerix;

import accessibility.NodeInfo;
import accessibility.NodeProviderBridge;
import accessibility.ViewCommand;

import reminder.ui.Action;

import alarm.clock.calendar.reminder.pro.R;

import alerts.AlertHelper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import backup.Activity_Backup_Manual;

import calls.ClientCall;

import coordinator.ChildLayoutParams;

import app.dispatch.DataSource;

import app.reminder.data.ReminderStore;

import defaults.DefaultPayload;

import confirm.ConfirmDialog;

import factories.SourceFactory;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.WindowInsetsWrapper;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import listeners.DeleteConfirmListener;

import notify.Alarm_Receiver;
import notify.Notif_Popup;

import providers.ValueProvider;

import requests.AuthRequest;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClientStateListener;

import signin.SignInApiClient;
import signin.SignInServiceProxy;

import summary.Alarm_Receiver_Summary;

import tasks.ResultSink;

import textview.TextViewHelper;

import widget.Wdg_PopUp;

public class BackupManualHelper implements ActivityResultCallback, ClientCall, ValueProvider, BillingClientStateListener, ViewCommand, Action, InsetsListener {
    /**
     * Selects the branch in the one-argument constructor, perform and get; the shown code uses the
     * values 4, 14, 15, 18, 20, 22, 23, 24, 25 and 28.
     */
    public final int kind;
    /**
     * Untyped and cast per method, so its real type must match the role the helper is used for.
     */
    public Object payload;

    public BackupManualHelper(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fixes the kind at 22 and wraps the edit text in a DeleteConfirmListener.
     */
    public BackupManualHelper(EditText editText) {
        kind = 22;
        payload = new DeleteConfirmListener(editText);
    }

    /**
     * Fixes the kind at 23 and wraps the text view in a TextViewHelper.
     */
    public BackupManualHelper(TextView textView) {
        kind = 23;
        payload = new TextViewHelper(textView);
    }

    // the payload is chosen by the kind
    public BackupManualHelper(int kind) {
        this.kind = kind;
        // Kind 4 gets a bridge that refers back to this helper, 14 sets payload to null
        // explicitly, 24 leaves it at its default null, 28 gets a latch with a count of one, and
        // every other kind gets a DefaultPayload.
        switch (kind) {
            case 4:
                payload = new NodeProviderBridge(this);
                return;
            case 14:
                payload = null;
                return;
            case 24:
                return;
            case 28:
                payload = new CountDownLatch(1);
                return;
            default:
                payload = new DefaultPayload();
                return;
        }
    }

    /**
     * Handles the picked file for a manual import: checks its mime type against the activity's
     * accepted list, copies it to a temporary file, checks that the copy is a database, then asks
     * the user to confirm. Only RESULT_OK is handled, so a cancelled pick does nothing.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult result1 = (ActivityResult) result;
        Activity_Backup_Manual activity = ((Activity_Backup_Manual) payload);
        try {
            if (result1.getResultCode() == Activity.RESULT_OK) {

                Intent data = result1.getData();
                Uri uri = Uri.parse(data.getDataString());

                final String mimeType;
                // Check format of the uri
                if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                    // uri scheme is content
                    mimeType = activity.getContentResolver().getType(uri);

                } else {
                    // uri scheme is file

                    final String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    // The extension is lowercased before lookup, so "BACKUP.DB" and "backup.db"
                    // resolve to the same mime type.
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
                }
                // a file without a known mime type is let through
                if (!TextUtils.isEmpty(mimeType)) {

                    // based on mime type, detect if import is valid
                    if (!Arrays.asList(activity.mimeTypes).contains(mimeType)) {
                        AlertHelper.showAlert(activity, activity.getString(R.string.alert_file_not_compatable), activity.getString(R.string.alert_invalid_file));
                        return;
                    }
                }

                // copy the picked file and check that it is a usable database
                File backupFile = activity.copyUriToTempFile(uri);
                if (activity.isValidDatabase(backupFile)) {
                    String message;
                    // The row count of tREMINDER in the current store picks the prompt: 0 rows
                    // gives the plain confirm_import_all text, while any existing rows, say 5,
                    // give confirm_import_all_extra.
                    if (DatabaseUtils.queryNumEntries(((ReminderStore) activity.dbHelper.store).getReadableDatabase(), "tREMINDER") == 0)
                        message = activity.getString(R.string.confirm_import_all);
                    else
                        message = activity.getString(R.string.confirm_import_all_extra);
                    // No import happens in this method; the dialog's listener is handed this
                    // helper and the copied file and acts only after the user confirms.
                    ConfirmDialog.show(activity, message, new DeleteConfirmListener(this, backupFile, 6, false));
                }
            }
        } catch (Exception e) {
            // Any exception from parsing, copying, checking or counting ends here; String.valueOf
            // turns a null message into the text "null" for the log, and the message is also shown
            // to the user.
            Log.d("gff", String.valueOf(e.getMessage()));
            AlertHelper.showMessage(activity, e.getMessage());
        }
    }

    /**
     * Sends the AuthRequest payload to the sign-in service as Binder transaction 1 and completes
     * the result sink with null as soon as the one-way call is sent, without waiting for the
     * remote side.
     */
    @Override
    public void accept(Object client, Object callback) {
        try {
            com.google.android.gms.common.internal.a_2 apiClient = (SignInApiClient) client;
            ResultSink resultSink = (ResultSink) callback;
            com.google.android.gms.internal.auth.a_2 service = (SignInServiceProxy) apiClient.q();
            AuthRequest request = (AuthRequest) payload;
            Parcel parcel = Parcel.obtain();
            // The interface token is written first, as Binder stubs expect before any arguments.
            parcel.writeInterfaceToken(service.e);
            // a presence flag precedes the optional request
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                // A payload that is not an AuthRequest fails the cast above, before the parcel is
                // obtained.
                request.writeToParcel(parcel, 0);
            }
            try {
                // one-way call without a reply
                service.asBinder().transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // The parcel is recycled even when transact throws.
                parcel.recycle();
            }
            resultSink.setResult(null);
        } catch (Throwable thrown) {
            // Any throwable, including a checked RemoteException from transact, is rethrown
            // unchanged even though accept declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Acts as an accessibility close command for a drawer: only a view whose resolved gravity has
     * a horizontal part is a drawer, so a content view with gravity 0 returns false, while a LEFT
     * or RIGHT drawer closes with animation unless it is locked open.
     */
    @Override
    public boolean execute(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) payload;
        // close the drawer view unless it is locked open
        if ((Gravity.getAbsoluteGravity(((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity,
                view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) != 0 && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    /**
     * Works only when the insets differ from the last ones stored on the host. A top inset above
     * zero, say 63, sets drawsBehindBar and keeps drawing on; a top inset of 0 with no background
     * lets the host skip drawing.
     */
    @Override
    public WindowInsetsWrapper onApplyInsets(View v, WindowInsetsWrapper insets) {
        InsetsImpl compat = insets.impl;
        coordinator.InsetsHost context = ((coordinator.InsetsHost) payload);
        if (!Objects.equals(context.lastInsets, insets)) {
            context.lastInsets = insets;
            boolean drawToolbar = insets.getTopInset() > 0;
            context.drawsBehindBar = drawToolbar;
            context.setWillNotDraw(!drawToolbar && context.getBackground() == null);
            if (!compat.isConsumed()) {
                // stop at the first child with a behavior once the insets are consumed
                final int childCount = context.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = context.getChildAt(i);
                    if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null
                            && compat.isConsumed()) {
                        break;
                    }
                }
            }

            // Make a request for a re-measure
            context.requestLayout();
        }
        // The same insets are returned unchanged, so nothing is consumed here.
        return insets;
    }

    public void onBillingServiceDisconnected() {

    }

    /**
     * No virtual accessibility nodes are exposed: creation and focus return null and performAction
     * refuses every action.
     */
    public NodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public void onBillingSetupFinished(BillingResult state) {
        // Response code 0 is the billing library's OK code; only then is the listener told to
        // proceed, and any other code does nothing.
        if (state.getResponseCode() == 0) ((DeleteConfirmListener) payload).proceed();
    }

    public NodeInfo findFocus(int virtualViewId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Kinds 18, 20 and 25 have their own branches; every other kind falls to the default, which
     * needs a Wdg_PopUp payload and skips that reminder's next run.
     */
    @Override
    public void perform() {
        Notif_Popup notifPopup;
        switch (kind) {
            case 18:
                // skip the next run from the notification popup
                notifPopup = (Notif_Popup) payload;
                new DataSource(notifPopup.context).skipNextRun(notifPopup.notifId);
                notifPopup.finishAndRemoveTask();
                Toast.makeText(notifPopup.context, R.string.msg_reminder_nextrun_skipped, Toast.LENGTH_LONG).show();
                break;
            case 20:
                // reschedule the reminders and the summary
                Alarm_Receiver alarmReceiver = new Alarm_Receiver();
                // Kind 20 needs a View payload, whose context is used to reschedule the active
                // reminders and then the summary alarm.
                Alarm_Receiver.scheduleActiveReminders(((View) payload).getContext(), "oNORMAL");
                Alarm_Receiver_Summary alarmReceiverSummary = new Alarm_Receiver_Summary();
                Context cx = ((View) payload).getContext();
                DataSource ds = new DataSource(cx);
                // The summary alarm is cancelled before the next one is scheduled from the freshly
                // loaded summary reminders.
                Alarm_Receiver_Summary.cancelAlarm(cx);
                Alarm_Receiver_Summary.scheduleNextAlarm(cx, ds.loadSummaryReminders());
                Toast.makeText(((View) payload).getContext(), R.string.msg_reminder_rescheduled, Toast.LENGTH_LONG).show();
                break;
            case 25:
                // delete the reminder shown in the widget popup
                Wdg_PopUp wdgPopup = ((Wdg_PopUp) payload);
                // A new DataSource is stored on the popup before the delete, so the popup's own
                // field is replaced.
                wdgPopup.dataSource = new DataSource(wdgPopup.context);
                wdgPopup.dataSource.deleteReminder(wdgPopup.reminderId);
                wdgPopup.finish();
                Toast.makeText(wdgPopup.context, R.string.msg_reminder_deleted, Toast.LENGTH_SHORT).show();
                break;
            default:
                wdgPopup = ((Wdg_PopUp) payload);
                wdgPopup.dataSource = new DataSource(wdgPopup.context);
                wdgPopup.dataSource.skipNextRun(wdgPopup.reminderId);
                wdgPopup.finish();
                Toast.makeText(wdgPopup.context, R.string.msg_reminder_nextrun_skipped, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public Object get() {
        // Kind 15 expects payload to be another helper whose payload is a Context, and it builds a
        // new DataSource on every call; all other kinds return payload as is, so kind 28 yields
        // its latch.
        switch (kind) {
            case 15:
                Context context = (Context) ((BackupManualHelper) payload).payload;
                return new DataSource(context, new SourceFactory(8), new SourceFactory(7), 24);
            default:
                return payload;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no
        // declaration, and the unchecked cast does nothing at runtime, so the original throwable
        // propagates; the return type only lets callers write "throw sneakyThrow(...)" and never
        // returns.
        throw (T) thrown;
    }
}
